package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

/**
 * standings holds one ranked list per group; a plain league has a single group.
 */
@Serializable
data class StandingLeague(
    val name: String,
    val logo: String,
    val standings: List<List<Standing>>
)
