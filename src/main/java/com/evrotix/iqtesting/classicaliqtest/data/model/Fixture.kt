/*
 * Holds one serializable fixture record: its timing, timezone, referee, periods, venue and status.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

/**
 * Only referee has a default, so decoding fails if any other property is missing.
 */
@Serializable
data class Fixture(
    val fixtureId: Int,
    val referee: String? = null,
    val timezone: String,
    val date: String,
    val periods: Periods,
    val venue: Venue,
    val status: Status,
    val fixtureTimestamp: Long
)
