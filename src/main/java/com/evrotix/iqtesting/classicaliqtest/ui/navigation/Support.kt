/*
 * Support is a stateless serializable singleton shared by all references.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object Support
