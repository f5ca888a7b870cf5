/*
 * Serializable model pairing a policy string and a key; policy uses the serialized name s-policy.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppInfo(
    @SerialName("s-policy") val policy: String,
    val key: String,
)
