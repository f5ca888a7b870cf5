package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

/**
 * One player's numbers for one team in the asked league and season.
 */
@Serializable
data class Statistic(
    val team: EventTeam,
    val goals: PlayerGoals,
    val cards: Cards
)
