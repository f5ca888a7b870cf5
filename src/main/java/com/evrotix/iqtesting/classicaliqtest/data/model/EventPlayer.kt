/*
 * Serializable player record whose id and name both default to null when absent.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EventPlayer(
    val id: Int? = null,
    val name: String? = null
)
