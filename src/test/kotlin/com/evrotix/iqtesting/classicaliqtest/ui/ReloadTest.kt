/*
 * Builds the view models through ViewModelFactory with a real repository and the stub server.
 * record() captures every state a StateFlow emits. awaitSuccess() pumps the main looper until
 * Success appears, so work the view models post to the main thread can progress under Robolectric.
 * Each test then compares all recorded non-Loading states with the final one.
 */
package com.evrotix.iqtesting.classicaliqtest.ui

import com.evrotix.iqtesting.classicaliqtest.AppRule
import com.evrotix.iqtesting.classicaliqtest.data.network.SportApi
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepositoryImpl
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import com.evrotix.iqtesting.classicaliqtest.ui.fixtures.FixturesViewModel
import com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails.LeagueDetailsViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A new load that starts while the last one is still on the network cancels it; the cancelled
 * load leaves the state to the new one, so the new result is the only state besides Loading.
 */
@RunWith(RobolectricTestRunner::class)
class ReloadTest {
    @get:Rule
    val app = AppRule()

    /**
     * Lazy so the factory's repository gets the DAO of the database that AppRule prepared for this
     * test.
     */
    private val factory by lazy { ViewModelFactory(SportRepositoryImpl(SportApi.create(), app.dao)) }

    /**
     * Unconfined runs the collector in the caller until its first suspension, so the current value
     * is recorded before record() returns. Later emissions are appended on whatever thread emits
     * them. A StateFlow skips equal values, so a repeated state is recorded once.
     */
    private fun <T> record(state: StateFlow<UiState<T>>): List<UiState<T>> =
        mutableListOf<UiState<T>>().also { seen -> CoroutineScope(Dispatchers.Unconfined).launch { state.collect { seen += it } } }

    /**
     * Example: if Success arrives after about 300 ms, the loop idles the main looper about 30
     * times. If the 10 s pass first, the cast fails and the test stops with a ClassCastException.
     */
    private fun <T> awaitSuccess(state: StateFlow<UiState<T>>): T {
        val end = System.currentTimeMillis() + 10_000
        while (state.value !is UiState.Success && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return (state.value as UiState.Success).data
    }

    @Test
    fun aNewDateWhileTheLastIsLoadingShowsNoError() {
        val viewModel = factory.create(FixturesViewModel::class.java)
        val seen = record(viewModel.state)
        // Tomorrow's date should give only fixture 9022. An error, or the other date's result,
        // among the recorded states fails the last assertion.
        viewModel.loadFixtures(LocalDate.now().plusDays(1).toString())
        assertEquals(listOf(9022), awaitSuccess(viewModel.state).map { it.fixture.fixtureId })
        assertEquals(listOf(viewModel.state.value), seen.filter { it != UiState.Loading })
    }

    @Test
    fun aNewSeasonWhileTheLastIsLoadingGivesOnlyItsOwnResult() {
        val viewModel = factory.create(LeagueDetailsViewModel::class.java)
        val seen = record(viewModel.state)
        viewModel.loadDetails(101)
        // updateSeason follows loadDetails at once, so the 2025 load is still in flight; the final
        // scorers must be the 2024 ones.
        viewModel.updateSeason(101, 2024)
        assertEquals(listOf("Tom Hale", "Joe Crane"), awaitSuccess(viewModel.state).topScorers.map { it.player.name })
        assertEquals(listOf(viewModel.state.value), seen.filter { it != UiState.Loading })
    }
}
