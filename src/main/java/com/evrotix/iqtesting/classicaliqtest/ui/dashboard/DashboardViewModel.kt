/*
 * Loads the dashboard for the first favourite league: its ranking plus one featured fixture from
 * today's fixtures for that league, published as a Loading, Success or Error state. The favourites
 * flow and a retry counter are combined so that a change in either restarts the load, and
 * collectLatest cancels any load still running.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val repository: SportRepository
) : ViewModel() {

    private val _state = MutableStateFlow<UiState<DashboardData>>(UiState.Loading)
    val state: StateFlow<UiState<DashboardData>> = _state.asStateFlow()

    /**
     * Only changes to this value matter; each new value re-runs the load for the current league.
     */
    private val retryTrigger = MutableStateFlow(0)

    init {
        viewModelScope.launch {
            repository.getFavoriteLeagues()
                .combine(retryTrigger) { leagues, _ -> leagues.firstOrNull()?.id }
                .filterNotNull()
                .collectLatest { leagueId ->
                    _state.value = UiState.Loading
                    try {
                        val rankingResponse = repository.getLeagueRanking(leagueId)
                        val fixtures = repository.getFixturesByDate(LocalDate.now().toString())
                            .filter { it.league.leagueId == leagueId }
                        // Prefer a match in progress, otherwise the first of today's fixtures.
                        val featuredFixture = fixtures.firstOrNull {
                            listOf("1H", "2H", "HT", "ET", "P", "LIVE").contains(it.fixture.status.short)
                        } ?: fixtures.firstOrNull()
                        _state.value = UiState.Success(DashboardData(rankingResponse, featuredFixture))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        _state.value = UiState.Error(e.message ?: "Network error")
                    }
                }
        }
    }

    fun retry() {
        // The value must change because StateFlow does not re-emit a value equal to its current
        // one.
        retryTrigger.value++
    }
}
