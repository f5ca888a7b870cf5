package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

/**
 * A missing name decodes as null.
 */
@Serializable
data class Venue(
    val name: String? = null
)
