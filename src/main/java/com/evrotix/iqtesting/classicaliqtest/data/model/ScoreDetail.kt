/*
 * Nullable home and away values, null when missing from decoded input.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ScoreDetail(
    val home: Int? = null,
    val away: Int? = null
)
