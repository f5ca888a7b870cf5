/*
 * Serializable record of a league and its season.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding needs leagueId, leagueName, logo and season; any other missing key becomes null.
 */
@Serializable
data class League(
    val leagueId: Int,
    val leagueName: String,
    val logo: String,
    val flag: String? = null,
    val season: Int,
    val round: String? = null,
    val standings: Boolean? = null,
    val countryName: String? = null
)
