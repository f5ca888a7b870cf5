/*
 * Room database holding the FavoriteLeague and AppConfig tables at schema version 3, exposing one
 * SportDao. The companion object keeps a single process-wide instance, built on the first
 * getDatabase call.
 */
package com.evrotix.iqtesting.classicaliqtest.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague

@Database(entities = [FavoriteLeague::class, AppConfig::class], version = 3, exportSchema = false)
abstract class SportDatabase : RoomDatabase() {
    abstract fun dao(): SportDao

    companion object {
        /**
         * Volatile lets a thread see an instance written by another thread without taking the
         * lock.
         */
        @Volatile
        private var INSTANCE: SportDatabase? = null

        fun getDatabase(context: Context): SportDatabase {
            // Double-checked locking: the fast path skips the lock, and the second check inside
            // synchronized ensures only one instance is built when threads race on the first call.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        SportDatabase::class.java,
                        "sport_db"
                    )
                        .build()
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
}
