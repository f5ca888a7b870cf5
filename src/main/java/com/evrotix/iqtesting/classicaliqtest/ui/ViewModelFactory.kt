/*
 * Builds every screen ViewModel listed here by passing each one the same SportRepository, so all
 * of them share one repository instance. ViewModelProvider calls create with the requested class.
 * The when checks each known class in order and returns a new instance, cast to T without a check.
 */
package com.evrotix.iqtesting.classicaliqtest.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import com.evrotix.iqtesting.classicaliqtest.ui.dashboard.DashboardViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.fixtures.FixturesViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails.LeagueDetailsViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.leaguehub.LeagueHubViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.onboarding.OnboardingViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.policy.PolicyViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.splash.SplashViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.support.SupportViewModel

/**
 * The application-wide ViewModel factory.
 * Handles the creation of all ViewModels by injecting the single [SportRepository] dependency.
 */
class ViewModelFactory(
    private val repository: SportRepository
) : ViewModelProvider.Factory {

    /**
     * Matching uses isAssignableFrom, so a request for a supertype of SplashViewModel, such as
     * ViewModel itself, matches the first branch and gets a SplashViewModel. Any class that
     * matches no branch falls through to IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Each branch creates a new ViewModel. Caching and reuse are left to the
            // ViewModelStore behind the ViewModelProvider that calls this factory.
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                SplashViewModel(repository) as T
            }

            modelClass.isAssignableFrom(OnboardingViewModel::class.java) -> {
                OnboardingViewModel(repository) as T
            }

            modelClass.isAssignableFrom(DashboardViewModel::class.java) -> {
                DashboardViewModel(repository) as T
            }

            modelClass.isAssignableFrom(FixturesViewModel::class.java) -> {
                FixturesViewModel(repository) as T
            }

            modelClass.isAssignableFrom(LeagueHubViewModel::class.java) -> {
                LeagueHubViewModel(repository) as T
            }

            modelClass.isAssignableFrom(LeagueDetailsViewModel::class.java) -> {
                LeagueDetailsViewModel(repository) as T
            }

            modelClass.isAssignableFrom(SupportViewModel::class.java) -> {
                SupportViewModel(repository) as T
            }

            modelClass.isAssignableFrom(PolicyViewModel::class.java) -> {
                PolicyViewModel(repository) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
