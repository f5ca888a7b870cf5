package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

/**
 * One row of a league table.
 */
@Serializable
data class Standing(
    val rank: Int,
    val team: EventTeam,
    val points: Int
)
