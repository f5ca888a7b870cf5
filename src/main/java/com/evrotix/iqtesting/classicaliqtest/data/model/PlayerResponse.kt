/*
 * Serializable pairing of one Player with its Statistic list; neither field has a default, so
 * decoding requires both.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayerResponse(
    val player: Player,
    val statistics: List<Statistic>
)
