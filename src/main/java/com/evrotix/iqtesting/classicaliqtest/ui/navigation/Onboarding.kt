/*
 * Onboarding holds no state; every use refers to one shared object.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object Onboarding
