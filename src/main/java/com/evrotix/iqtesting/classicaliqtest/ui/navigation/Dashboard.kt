/*
 * Dashboard is a stateless serializable singleton, so every reference is the same instance.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object Dashboard
