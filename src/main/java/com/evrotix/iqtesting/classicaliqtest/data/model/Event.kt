/*
 * Serializable event that nests time, team, player and assist objects; only comments may be
 * omitted, and it then decodes as null.
 */
package com.evrotix.iqtesting.classicaliqtest.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Event(
    val time: EventTime,
    val team: EventTeam,
    val player: EventPlayer,
    val assist: EventAssist,
    val type: String,
    val detail: String,
    val comments: String? = null
)
