/*
 * Serializable player record holding an integer id, a name and a photo string.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Player(
    val id: Int,
    val name: String,
    val photo: String
)
