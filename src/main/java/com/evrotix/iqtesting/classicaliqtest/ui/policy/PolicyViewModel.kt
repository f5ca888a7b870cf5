/*
 * Loads the policy URL and key from the repository's app config into a StateFlow that the screen
 * observes, starting at construction. loadPolicy moves the state from Loading to Success or Error.
 * confirmPolicy stores the skip-policy flag and reports through a callback whether any favorite
 * leagues exist. savePolicyUrl rewrites only the URL in the stored config.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.policy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PolicyViewModel(private val repository: SportRepository) : ViewModel() {
    private val _state = MutableStateFlow<UiState<PolicyData>>(UiState.Loading)
    val state: StateFlow<UiState<PolicyData>> = _state.asStateFlow()

    init {
        // Running the load in init means the first state change starts as soon as the view model
        // exists.
        loadPolicy()
    }

    fun loadPolicy() {
        viewModelScope.launch {
            // Resetting to Loading lets a retry after an Error show progress again.
            _state.value = UiState.Loading
            try {
                val config = repository.getAppConfig()
                if (config != null) {
                    _state.value = UiState.Success(PolicyData(config.policyUrl, config.onesignalKey))
                } else {
                    // A missing config counts as an error rather than an empty success.
                    _state.value = UiState.Error("No policy found")
                }
            } catch (e: Exception) {
                // Falls back to a generic message when the exception carries none.
                _state.value = UiState.Error(e.message ?: "Error")
            }
        }
    }

    fun confirmPolicy(onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            // The skip flag is written before favorites are read, so it is saved even if that read
            // throws.
            repository.updateSkipPolicy(true)
            
            // Report whether any favorite leagues exist
            val favorites = repository.getFavoriteLeagues().first()
            // first() takes only the current list; for example, an empty list passes false.
            onComplete(favorites.isNotEmpty())
        }
    }

    fun savePolicyUrl(url: String) {
        viewModelScope.launch {
            val config = repository.getAppConfig()
            // Without a stored config nothing is saved, and copy keeps every other field. The
            // exposed state is not updated here, so the new URL shows only after loadPolicy runs
            // again.
            if (config != null) {
                repository.saveAppConfig(config.copy(policyUrl = url))
            }
        }
    }
}
