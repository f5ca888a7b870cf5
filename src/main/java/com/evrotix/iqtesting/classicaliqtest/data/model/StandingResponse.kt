/*
 * Serializable payload whose response list holds league wrappers; an empty list decodes normally,
 * but a missing response key fails.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StandingResponse(
    val response: List<StandingLeagueResponse>
)
