/*
 * Serializable goal and assist counts; each is null when missing from decoded input.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayerGoals(
    val total: Int? = null,
    val assists: Int? = null
)
