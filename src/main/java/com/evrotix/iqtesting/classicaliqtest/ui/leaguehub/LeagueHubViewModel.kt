/*
 * Holds the league list for the hub screen. Loading starts on creation and again on each
 * loadLeagues call, and state publishes either the list or the failure message.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguehub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrotix.iqtesting.classicaliqtest.data.model.LeagueListItem
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LeagueHubViewModel(private val repository: SportRepository) : ViewModel() {

    private val _state = MutableStateFlow<UiState<List<LeagueListItem>>>(UiState.Loading)
    val state: StateFlow<UiState<List<LeagueListItem>>> = _state.asStateFlow()

    init { loadLeagues() }

    fun loadLeagues() {
        viewModelScope.launch {
            // Resetting to Loading first makes a retry after an error show the loader again before
            // the new result arrives.
            _state.value = UiState.Loading
            try {
                _state.value = UiState.Success(repository.getLeagues())
            } catch (e: Exception) {
                _state.value = UiState.Error(e.message ?: "Error")
            }
        }
    }
}
