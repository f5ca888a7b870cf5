/*
 * LeagueHub is a field-less serializable singleton with no properties to encode.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object LeagueHub
