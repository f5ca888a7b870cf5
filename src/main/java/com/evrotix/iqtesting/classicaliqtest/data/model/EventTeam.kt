/*
 * Serializable team record; id, name and logo have no defaults, so decoding requires all three.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EventTeam(
    val id: Int,
    val name: String,
    val logo: String
)
