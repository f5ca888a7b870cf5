/*
 * Groups four required ScoreDetail values; decoding fails if any field is missing.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Score(
    val halftime: ScoreDetail,
    val fulltime: ScoreDetail,
    val extratime: ScoreDetail,
    val penalty: ScoreDetail
)
