/*
 * Serializable home and away goal counts; a missing key decodes as null.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Goals(
    val homeGoals: Int? = null,
    val awayGoals: Int? = null
)
