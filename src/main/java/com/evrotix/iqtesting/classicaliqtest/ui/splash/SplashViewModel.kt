/*
 * Picks the first screen after launch and exposes it as a StateFlow starting at Loading. On
 * creation it reads the stored config and favorite leagues, and a stored config with the skip flag
 * or a policy URL decides without a network call. Otherwise remote info is fetched, saved when
 * complete, and routes to the policy screen.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SplashViewModel(
    private val repository: SportRepository
) : ViewModel() {

    private val _state = MutableStateFlow<SplashState>(SplashState.Loading)
    val state: StateFlow<SplashState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val cached = repository.getAppConfig()
            // Reads only the first emission, and any favorite league sends the user to the
            // dashboard.
            val hasFavorite = repository.getFavoriteLeagues().first().isNotEmpty()
            val defaultDestination = if (hasFavorite) {
                SplashState.NavigateToDashboard
            } else {
                SplashState.NavigateToOnboarding
            }

            // skipPolicy wins over a URL, and a stored config with neither falls through to the
            // remote fetch.
            if (cached != null && (cached.skipPolicy || cached.policyUrl.isNotEmpty())) {
                if (cached.skipPolicy) {
                    _state.value = defaultDestination
                } else {
                    _state.value = SplashState.NavigateToPolicy(cached.policyUrl, cached.onesignalKey)
                }
                return@launch
            }

            // Any failure while loading or saving the remote info falls back to the default destination
            try {
                val info = repository.getInfo()

                // A partial response is not saved and leads to the default destination.
                if (info.policy.isNotEmpty() && info.key.isNotEmpty()) {
                    repository.saveAppConfig(
                        AppConfig(policyUrl = info.policy, onesignalKey = info.key)
                    )
                    _state.value = SplashState.NavigateToPolicy(info.policy, info.key)
                } else {
                    _state.value = defaultDestination
                }
            } catch (e: Exception) {
                _state.value = defaultDestination
            }
        }
    }
}
