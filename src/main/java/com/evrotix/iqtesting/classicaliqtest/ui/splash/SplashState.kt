package com.evrotix.iqtesting.classicaliqtest.ui.splash

/**
 * State for the splash screen flow.
 */
sealed interface SplashState {
    /**
     * Initial loading state.
     * Shows image and loading indicator.
     */
    data object Loading : SplashState

    /**
     * State indicating navigation to onboarding screen should occur.
     */
    data object NavigateToOnboarding : SplashState

    /**
     * State indicating navigation to dashboard should occur.
     */
    data object NavigateToDashboard : SplashState

    /**
     * State indicating navigation to policy screen should occur.
     */
    data class NavigateToPolicy(val url: String, val key: String) : SplashState
}
