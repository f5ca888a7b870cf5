/*
 * Fixtures has no fields, so all uses share one serializable instance.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object Fixtures
