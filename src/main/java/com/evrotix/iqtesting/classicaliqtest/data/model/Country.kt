/*
 * Serializable country with a required name; code and flag default to null when absent.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val name: String,
    val code: String? = null,
    val flag: String? = null,
)
