/*
 * Serializable wrapper holding one StandingLeague; with no default value, decoding fails when the
 * league key is absent.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StandingLeagueResponse(
    val league: StandingLeague
)
