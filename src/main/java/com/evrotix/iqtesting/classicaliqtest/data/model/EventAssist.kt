/*
 * Assist part of an Event; id and name each decode as null when missing.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EventAssist(
    val id: Int? = null,
    val name: String? = null
)
