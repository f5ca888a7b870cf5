/*
 * Serializable league record with id, name, type and logo; decoding fails if any field is missing.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LeagueInfo(
    val id: Int,
    val name: String,
    val type: String,
    val logo: String
)
