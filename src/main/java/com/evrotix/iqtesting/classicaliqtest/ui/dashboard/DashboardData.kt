package com.evrotix.iqtesting.classicaliqtest.ui.dashboard

import com.evrotix.iqtesting.classicaliqtest.data.model.FixtureResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.StandingResponse

/**
 * The favourite league's table and today's featured match, null when it has none today.
 */
data class DashboardData(
    val rankingResponse: StandingResponse,
    val featuredFixture: FixtureResponse?
)
