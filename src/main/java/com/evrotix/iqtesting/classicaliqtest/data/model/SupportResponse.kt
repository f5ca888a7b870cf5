/*
 * Serializable record of four required strings; kotlinx decoding fails if any field is missing.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportResponse(
    val status: String,
    val title: String,
    val message: String,
    val email: String
)
