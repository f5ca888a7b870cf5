/*
 * Serializable value carrying two Ints; data-class equality compares both id and season.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LeagueDetails(val id: Int, val season: Int)
