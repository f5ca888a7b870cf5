/*
 * Serializable record with two required strings; elapsed and extra fall back to null when missing
 * from the input.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val long: String,
    val short: String,
    val elapsed: Int? = null,
    val extra: Int? = null
)
