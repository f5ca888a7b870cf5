package com.evrotix.iqtesting.classicaliqtest.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.evrotix.iqtesting.classicaliqtest.ui.core.components.LoadingState

import com.evrotix.iqtesting.classicaliqtest.R

/**
 * Main splash screen composable that handles navigation after the splash.
 *
 * This screen displays a static image with a loading indicator while loading, then navigates to
 * the appropriate screen based on the state:
 * - Onboarding screen
 * - Dashboard
 * - Policy screen (with policy URL and key)
 *
 * @param viewModel ViewModel providing state
 * @param onNavigateToOnboarding Callback when should navigate to onboarding
 * @param onNavigateToDashboard Callback when should navigate to dashboard
 * @param onNavigateToPolicy Callback with policyUrl/policyKey when should navigate to policy
 * @param modifier Optional modifier for layout customization
 */
@Composable
internal fun SplashScreen(
    viewModel: SplashViewModel,
    onNavigateToOnboarding: () -> Unit,
    onNavigateToDashboard: () -> Unit,
    onNavigateToPolicy: (policyUrl: String, policyKey: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses below the STARTED lifecycle state, so no navigation is triggered while the
    // screen is in the background.
    val state = viewModel.state.collectAsStateWithLifecycle()

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Binding the value to a local smart-casts it, so url and key can be read in the policy
        // branch.
        when (val currentState = state.value) {
            is SplashState.Loading -> {
                // Show background image with loading indicator
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(R.drawable.splash_loading),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                // Declared after the image, so it draws on top, centred by the Box.
                LoadingState()
            }
            is SplashState.NavigateToPolicy -> {
                // Navigation runs from an effect rather than the composition body, so
                // recomposition does not call it again. Keyed on Unit, it fires once each time
                // this branch enters composition, and draws nothing.
                LaunchedEffect(Unit) {
                    onNavigateToPolicy(currentState.url, currentState.key)
                }
            }
            is SplashState.NavigateToDashboard -> {
                LaunchedEffect(Unit) {
                    onNavigateToDashboard()
                }
            }
            is SplashState.NavigateToOnboarding -> {
                LaunchedEffect(Unit) {
                    onNavigateToOnboarding()
                }
            }
        }
    }
}
