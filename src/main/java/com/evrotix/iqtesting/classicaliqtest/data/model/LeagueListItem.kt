/*
 * Serializable pairing of a league with its country; both nested objects must be present.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LeagueListItem(
    val league: LeagueInfo,
    val country: Country
)
