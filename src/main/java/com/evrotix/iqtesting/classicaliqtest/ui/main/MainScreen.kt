/*
 * Hosts the navigation graph inside a modal drawer and works out from the current back stack entry
 * which of the four main destinations is showing. That one value decides whether the drawer opens,
 * by swipe or by the menu button, and which drawer item is highlighted. Tapping an item closes the
 * drawer and navigates to it. The graph itself is built by NavGraph with the shared view model
 * factory.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.evrotix.iqtesting.classicaliqtest.ui.ViewModelFactory
import com.evrotix.iqtesting.classicaliqtest.ui.navigation.Dashboard
import com.evrotix.iqtesting.classicaliqtest.ui.navigation.Fixtures
import com.evrotix.iqtesting.classicaliqtest.ui.navigation.LeagueHub
import com.evrotix.iqtesting.classicaliqtest.ui.navigation.NavGraph
import com.evrotix.iqtesting.classicaliqtest.ui.navigation.Support
import kotlinx.coroutines.launch

/**
 * The drawer lists its items in this order. Each item is matched to the current destination by the
 * class of its route.
 */
private val drawerItems = listOf(
    DrawerItem("Dashboard", Icons.Filled.Home, Dashboard),
    DrawerItem("Fixtures", Icons.Filled.DateRange, Fixtures),
    DrawerItem("League hub", Icons.AutoMirrored.Filled.List, LeagueHub),
    DrawerItem("Support", Icons.Filled.Email, Support),
)

/**
 * The navigation graph inside a drawer of the four main screens. The drawer and its menu button
 * are there only while one of those screens shows; the dashboard stays at the bottom of the back
 * stack, so moving between them piles up no copies.
 */
@Composable
fun MainScreen(factory: ViewModelFactory) {
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null before the first entry exists, since == true turns a null check into false, and on any
    // destination not listed in drawerItems. hasRoute compares classes, so route arguments don't
    // affect the match.
    val current = drawerItems.firstOrNull { backStackEntry?.destination?.hasRoute(it.route::class) == true }

    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = current != null,
        drawerContent = {
            ModalDrawerSheet {
                drawerItems.forEach { item ->
                    NavigationDrawerItem(
                        label = { Text(item.label) },
                        icon = { Icon(item.icon, contentDescription = null) },
                        selected = item == current,
                        onClick = {
                            scope.launch { drawerState.close() }
                            navController.navigate(item.route) {
                                // popUpTo without inclusive removes every entry above the
                                // dashboard, and launchSingleTop stops a second copy of the target
                                // being pushed. For example, Dashboard, Fixtures and then League
                                // hub leaves the stack as Dashboard, League hub.
                                popUpTo(Dashboard)
                                launchSingleTop = true
                            }
                        },
                        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding)
                    )
                }
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .safeDrawingPadding()
        ) {
            if (current != null) {
                IconButton(onClick = { scope.launch { drawerState.open() } }) {
                    Icon(Icons.Filled.Menu, contentDescription = "Menu")
                }
            }
            // weight(1f) gives the graph the height left below the menu button, or the whole
            // height when the button is hidden.
            NavGraph(navController = navController, factory = factory, modifier = Modifier.weight(1f))
        }
    }
}
