/*
 * Single-row config table: id defaults to 1 to match the DAO's id = 1 queries, and skipPolicy
 * starts as false.
 */
package com.evrotix.iqtesting.classicaliqtest.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_config")
data class AppConfig(
    @PrimaryKey val id: Int = 1,
    val policyUrl: String,
    val onesignalKey: String,
    val skipPolicy: Boolean = false
)
