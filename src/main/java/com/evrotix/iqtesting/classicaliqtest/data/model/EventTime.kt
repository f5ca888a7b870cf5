/*
 * Serializable time record: elapsed is required, while extra defaults to null when omitted.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EventTime(
    val elapsed: Int,
    val extra: Int? = null
)
