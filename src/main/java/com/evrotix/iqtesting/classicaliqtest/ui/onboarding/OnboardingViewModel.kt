/*
 * Loads the league list from SportRepository into a StateFlow the screen can observe, and saves a
 * chosen league as a favorite. Loading starts once on construction and can be rerun through
 * loadLeagues. Both jobs run in viewModelScope and are cancelled when the ViewModel is cleared.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import com.evrotix.iqtesting.classicaliqtest.data.model.LeagueListItem
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnboardingViewModel(private val repository: SportRepository) : ViewModel() {

    /**
     * Starts as Loading, so observers have a value before the first fetch completes.
     */
    private val _state = MutableStateFlow<UiState<List<LeagueListItem>>>(UiState.Loading)
    val state: StateFlow<UiState<List<LeagueListItem>>> = _state.asStateFlow()

    init { loadLeagues() }

    fun loadLeagues() {
        viewModelScope.launch {
            // Resets to Loading on every call, so a retry after an Error shows progress again
            // instead of the old message.
            _state.value = UiState.Loading
            try {
                val leagues = repository.getLeagues()
                _state.value = UiState.Success(leagues)
            } catch (e: Exception) {
                // Any exception becomes Error, and a null message falls back to the text "Error".
                _state.value = UiState.Error(e.message ?: "Error")
            }
        }
    }

    /**
     * State never reports the save's outcome. onComplete runs once the league is saved, so
     * leaving the screen there can't cancel the save.
     */
    fun saveSelection(league: FavoriteLeague, onComplete: () -> Unit) {
        viewModelScope.launch {
            repository.addFavoriteLeague(league)
            onComplete()
        }
    }
}
