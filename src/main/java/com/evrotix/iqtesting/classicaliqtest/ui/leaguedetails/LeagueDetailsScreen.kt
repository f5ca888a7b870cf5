/*
 * Shows one league's details: a season stepper, a row of tab labels and, once data arrives, a
 * horizontal pager with five pages, first the table and then four player rankings. Loading starts
 * from a LaunchedEffect keyed on the league id, and the season arrows go through updateSeason with
 * the same id. The tab row's content gets the pager state, a coroutine scope and the loading
 * state, so tabs and pages share one pagerState. The table rows come from standingsItems, which
 * the dashboard also uses.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrotix.iqtesting.classicaliqtest.data.model.PlayerResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.Standing
import com.evrotix.iqtesting.classicaliqtest.data.model.Statistic
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.ErrorState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.LoadingState

/**
 * The order must match the page numbers in the pager's when: 0 is standings, 1 scorers, 2 assists,
 * 3 yellow cards and anything else red cards. The pager's page count (5) is taken from this list's
 * size.
 */
private val tabs = listOf("Standings", "Top Scorers", "Assists", "Yellow Cards", "Red Cards")

/**
 * A league's season control and tabs over one pager page each: the table, then the player rankings.
 */
@Composable
fun LeagueDetailsScreen(id: Int, viewModel: LeagueDetailsViewModel) {
    // Kept as a State object instead of a delegated value because it is handed to the tab content,
    // which reads the current value itself.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val season by viewModel.season.collectAsStateWithLifecycle()
    val pagerState = rememberPagerState { tabs.size }
    val scope = rememberCoroutineScope()

    // Runs once per id. A new id cancels the running effect and loads again, while plain
    // recomposition doesn't reload.
    LaunchedEffect(id) { viewModel.loadDetails(id) }

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left arrow asks for the previous season, so at 2023 it calls updateSeason(id,
            // 2022); the right arrow adds one the same way. Neither arrow sets a limit here.
            IconButton(onClick = { viewModel.updateSeason(id, season - 1) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "Previous season")
            }
            Text(
                text = "Season $season",
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            IconButton(onClick = { viewModel.updateSeason(id, season + 1) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "Next season")
            }
        }
        val tabContent = LeagueDetailsItemContent(tabs, pagerState, scope, state)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp)
        ) {
            items(
                count = tabs.size,
                key = LeagueDetailsItemKey({ index, _ -> index }, tabs),
                contentType = LeagueDetailsItemContentType(tabs)
            ) { index -> tabContent(this, index) }
        }
        // Only the area below the tabs switches on state, so the season row and tabs stay visible
        // while loading and after an error. Retry reloads with the same id.
        when (val currentState = state.value) {
            is UiState.Loading -> LoadingState()
            is UiState.Error -> ErrorState(message = currentState.message, onRetry = { viewModel.loadDetails(id) })
            is UiState.Success -> HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val data = currentState.data
                when (page) {
                    // Each step is null-safe, so a missing table or an empty response gives an
                    // empty page, and groups are joined into one list.
                    0 -> StandingsPage(data.standings?.response?.firstOrNull()?.league?.standings?.flatten().orEmpty())
                    // Each ranking page reads its number from the player's Statistic: goals.total,
                    // goals.assists, cards.yellow or cards.red. isCards is true only on the two
                    // card pages.
                    1 -> PlayersPage(data.topScorers, isCards = false) { it.goals.total }
                    2 -> PlayersPage(data.assists, isCards = false) { it.goals.assists }
                    3 -> PlayersPage(data.yellowCards, isCards = true) { it.cards.yellow }
                    else -> PlayersPage(data.redCards, isCards = true) { it.cards.red }
                }
            }
        }
    }
}

@Composable
private fun StandingsPage(standings: List<Standing>) {
    LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The spacers are the first and last items, so they scroll with the rows and don't stay
        // pinned.
        item(content = ComposableSingletonsLeagueDetailsScreenKt.standingsTopSpacer)
        standingsItems(standings)
        item(content = ComposableSingletonsLeagueDetailsScreenKt.standingsBottomSpacer)
    }
}

/**
 * One standings card per team, keyed by team; the dashboard shows its table with these too.
 */
internal fun LazyListScope.standingsItems(standings: List<Standing>) = items(
    count = standings.size,
    key = StandingsKeyLambda({ it.team.id }, standings),
    contentType = StandingsListContentTypeLookup(StandingsNullContentType, standings),
    itemContent = StandingsListItemContent(standings)
)

@Composable
private fun PlayersPage(players: List<PlayerResponse>, isCards: Boolean, count: (Statistic) -> Int?) {
    // Rows are keyed by player id. LazyColumn requires unique keys, so a list holding the same
    // player twice throws.
    val playerContent = PlayersListItemContent(players, isCards, count)
    LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item(content = ComposableSingletonsLeagueDetailsScreenKt.playersTopSpacer)
        items(
            count = players.size,
            key = PlayersListItemsIndexed({ _, player -> player.player.id }, players),
            contentType = PlayersListContentTypeLambda(players)
        ) { index -> playerContent(this, index) }
        item(content = ComposableSingletonsLeagueDetailsScreenKt.playersBottomSpacer)
    }
}
