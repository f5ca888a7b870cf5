package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

/**
 * One match: its details, its league, both teams and the goals so far (null before kick-off).
 */
@Serializable
data class FixtureResponse(
    val fixture: Fixture,
    val league: League,
    val teams: Teams,
    val goals: Goals
)
