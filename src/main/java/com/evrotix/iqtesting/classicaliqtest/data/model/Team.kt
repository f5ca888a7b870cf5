/*
 * Serializable record of one team, whose winner flag is optional and becomes null when left out of
 * the data.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val teamId: Int,
    val teamName: String,
    val teamLogo: String,
    val winner: Boolean? = null
)
