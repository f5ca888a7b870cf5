/*
 * Loads a league's detail data into state as a UiState: loadDetails cancels any load still
 * running, emits Loading, then fetches standings and four stat lists one after another and emits
 * Success with all five. season holds the year passed to the four stat-list calls, and
 * updateSeason changes it and reloads. currentJob keeps a single load active at a time.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LeagueDetailsViewModel(private val repository: SportRepository) : ViewModel() {

	/**
	 * Starts as Loading, so collectors show loading before the first loadDetails call finishes.
	 */
	private val _state = MutableStateFlow<UiState<LeagueDetailData>>( UiState.Loading)
	val state: StateFlow<UiState<LeagueDetailData>> = _state.asStateFlow()

	private val _season = MutableStateFlow(2025) // Default
	val season: StateFlow<Int> = _season.asStateFlow()

	/**
	 * Cancelled at the start of each loadDetails, so an older, slower load cannot overwrite a
	 * newer result.
	 */
	private var currentJob: Job? = null

	fun loadDetails(id: Int) {
		currentJob?.cancel()
		currentJob = viewModelScope.launch {
			_state.value = UiState.Loading
			try {
				val currentSeason = _season.value

				// Each fetch fails alone: failed standings become null, failed lists empty, and
				// Success is still emitted. A cancellation is rethrown and ends the whole load.
				val standings = try {
					// Standings take no season, so they do not change with updateSeason.
					repository.getLeagueRanking(id)
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					null
				}

				val scorers = try {
					repository.getTopScorers(id, currentSeason)
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					emptyList()
				}

				val assists = try {
					repository.getTopAssists(id, currentSeason)
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					emptyList()
				}

				val yellows = try {
					repository.getTopYellowCards(id, currentSeason)
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					emptyList()
				}

				val reds = try {
					repository.getTopRedCards(id, currentSeason)
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					emptyList()
				}

				_state.value = UiState.Success(
					LeagueDetailData(standings, scorers, assists, yellows, reds)
				)
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				// Reached only when something outside the per-fetch catches throws; a null message
				// becomes "Error".
				_state.value = UiState.Error(e.message ?: "Error")
			}
		}
	}

	fun updateSeason(id: Int, newSeason: Int) {
		// Set before loadDetails so the new job reads it: updateSeason(id, 2024) cancels a 2025
		// load and fetches 2024 lists.
		_season.value = newSeason
		loadDetails(id)
	}
}
