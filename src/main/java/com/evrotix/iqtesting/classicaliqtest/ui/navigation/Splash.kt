/*
 * Splash holds no data; kotlinx.serialization encodes it with no properties.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object Splash
