/*
 * Bundles a league's standings, which may be null, with four player lists under scorer, assist,
 * yellow-card and red-card names.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import com.evrotix.iqtesting.classicaliqtest.data.model.PlayerResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.StandingResponse

/**
 * Only standings is nullable; each player list must be supplied, so a list with no players can
 * only be empty.
 */
data class LeagueDetailData(
    val standings: StandingResponse?,
    val topScorers: List<PlayerResponse>,
    val assists: List<PlayerResponse>,
    val yellowCards: List<PlayerResponse>,
    val redCards: List<PlayerResponse>,
)
