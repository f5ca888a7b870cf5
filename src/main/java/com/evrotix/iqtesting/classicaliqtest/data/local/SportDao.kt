/*
 * Room DAO over two tables. Favourite leagues are read as a Flow that emits again whenever the
 * table changes. The app config is a single row kept at id 1.
 */
package com.evrotix.iqtesting.classicaliqtest.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import kotlinx.coroutines.flow.Flow

@Dao
interface SportDao {
    /**
     * No ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM favorite_leagues")
    fun getFavoriteLeagues(): Flow<List<FavoriteLeague>>

    /**
     * REPLACE makes inserting an existing id overwrite that league's row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteLeague(league: FavoriteLeague)

    @Query("DELETE FROM favorite_leagues")
    suspend fun clearFavoriteLeagues()

    /**
     * Returns null until insertAppConfig has stored the row.
     */
    @Query("SELECT * FROM app_config WHERE id = 1")
    suspend fun getAppConfig(): AppConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppConfig(config: AppConfig)

    /**
     * If the id 1 row does not exist yet, this changes nothing.
     */
    @Query("UPDATE app_config SET skipPolicy = :skip WHERE id = 1")
    suspend fun updateSkipPolicy(skip: Boolean)
}
