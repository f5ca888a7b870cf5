/*
 * Serializable pair of optional Long values; absent keys decode to null via the defaults.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Periods(
    val first: Long? = null,
    val second: Long? = null
)
