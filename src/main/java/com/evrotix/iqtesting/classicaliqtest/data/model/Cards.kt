/*
 * Serializable model with integer yellow and red counts, both required when decoding.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Cards(
    val yellow: Int,
    val red: Int,
)
