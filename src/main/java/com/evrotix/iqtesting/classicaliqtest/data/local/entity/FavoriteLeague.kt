/*
 * One favourite league per row, keyed by id, so inserting the same id again replaces it.
 */
package com.evrotix.iqtesting.classicaliqtest.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_leagues")
data class FavoriteLeague(
    @PrimaryKey val id: Int,
    val name: String,
    val logo: String
)
