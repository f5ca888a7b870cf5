/*
 * Builds the app's navigation graph, mapping each type-safe route object to its screen and a view
 * model made by the one shared ViewModelFactory. Launch always begins at Splash. From there the
 * flow goes to Onboarding, Policy or Dashboard, and each of these one-way steps removes the screen
 * it leaves. League details are the only destination that carries arguments, which are decoded
 * from the back stack entry.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.evrotix.iqtesting.classicaliqtest.ui.ViewModelFactory
import com.evrotix.iqtesting.classicaliqtest.ui.dashboard.DashboardScreen
import com.evrotix.iqtesting.classicaliqtest.ui.dashboard.DashboardViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.fixtures.FixturesScreen
import com.evrotix.iqtesting.classicaliqtest.ui.fixtures.FixturesViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails.LeagueDetailsScreen
import com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails.LeagueDetailsViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.leaguehub.LeagueHubScreen
import com.evrotix.iqtesting.classicaliqtest.ui.leaguehub.LeagueHubViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.onboarding.OnboardingScreen
import com.evrotix.iqtesting.classicaliqtest.ui.onboarding.OnboardingViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.policy.PolicyScreen
import com.evrotix.iqtesting.classicaliqtest.ui.policy.PolicyViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.splash.SplashScreen
import com.evrotix.iqtesting.classicaliqtest.ui.splash.SplashViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.support.SupportScreen
import com.evrotix.iqtesting.classicaliqtest.ui.support.SupportViewModel

@Composable
fun NavGraph(
    navController: NavHostController,
    factory: ViewModelFactory,
    modifier: Modifier = Modifier,
) {
    // Splash is the first entry on a fresh back stack, so the startup checks it triggers run
    // before any other screen appears.
    NavHost(navController = navController, startDestination = Splash, modifier = modifier) {
        composable<Splash> {
            // viewModel(factory) ties the instance to this back stack entry, so it survives
            // recomposition and is cleared once the entry is popped.
            val viewModel: SplashViewModel = viewModel(factory = factory)
            SplashScreen(
                viewModel = viewModel,
                onNavigateToOnboarding = { navController.navigate(Onboarding) { popUpTo(Splash) { inclusive = true } } },
                onNavigateToDashboard = { navController.navigate(Dashboard) { popUpTo(Splash) { inclusive = true } } },
                onNavigateToPolicy = { _, _ -> navController.navigate(Policy) { popUpTo(Splash) { inclusive = true } } },
            )
        }
        composable<Onboarding> {
            val viewModel: OnboardingViewModel = viewModel(factory = factory)
            OnboardingScreen(
                viewModel = viewModel,
                onComplete = { navController.navigate(Dashboard) { popUpTo(Onboarding) { inclusive = true } } },
            )
        }
        composable<Dashboard> {
            val viewModel: DashboardViewModel = viewModel(factory = factory)
            DashboardScreen(viewModel)
        }
        composable<Fixtures> {
            val viewModel: FixturesViewModel = viewModel(factory = factory)
            FixturesScreen(viewModel)
        }
        composable<LeagueHub> {
            val viewModel: LeagueHubViewModel = viewModel(factory = factory)
            LeagueHubScreen(
                viewModel = viewModel,
                onOpenLeague = { id -> navController.navigate(LeagueDetails(id, 2025)) },
            )
        }
        composable<LeagueDetails> { backStackEntry ->
            val route: LeagueDetails = backStackEntry.toRoute()
            val viewModel: LeagueDetailsViewModel = viewModel(factory = factory)
            LeagueDetailsScreen(id = route.id, viewModel = viewModel)
        }
        composable<Support> {
            val viewModel: SupportViewModel = viewModel(factory = factory)
            SupportScreen(viewModel)
        }
        composable<Policy> {
            val viewModel: PolicyViewModel = viewModel(factory = factory)
            PolicyScreen(
                viewModel = viewModel,
                onNavigateToOnboarding = { navController.navigate(Onboarding) { popUpTo(Policy) { inclusive = true } } },
                onNavigateToDashboard = { navController.navigate(Dashboard) { popUpTo(Policy) { inclusive = true } } },
            )
        }
    }
}
