/*
 * Serializable pair of two required Team values, one for the home side and one for the away side.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Teams(
    val home: Team,
    val away: Team
)
