/*
 * Policy is a field-less serializable singleton, one instance everywhere.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object Policy
