/*
 * Pairs a drawer label and vector icon with a destination value; route is typed Any, so any object
 * fits it.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.main

import androidx.compose.ui.graphics.vector.ImageVector

data class DrawerItem(
    val label: String,
    val icon: ImageVector,
    val route: Any
)
