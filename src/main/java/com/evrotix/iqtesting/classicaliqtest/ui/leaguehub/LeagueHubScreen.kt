/*
 * Lists every league under a "Leagues" heading once the hub view model has loaded them; otherwise
 * it shows the loader, or an error whose retry reloads the list. Each row is the LeagueItem from
 * onboarding. Its onSave callback is used here to pass that league's id to onOpenLeague.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguehub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.ErrorState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.LoadingState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.ScreenTitle
import com.evrotix.iqtesting.classicaliqtest.ui.onboarding.LeagueItem

/**
 * Every league; a tap opens its details.
 */
@Composable
fun LeagueHubScreen(viewModel: LeagueHubViewModel, onOpenLeague: (Int) -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    when (val currentState = state) {
        is UiState.Loading -> LoadingState()
        is UiState.Error -> ErrorState(message = currentState.message, onRetry = { viewModel.loadLeagues() })
        is UiState.Success -> LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            item { ScreenTitle("Leagues", Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) }
            // Rows are keyed by league id, so the response must not hold one league twice. The
            // heading item above has no key.
            items(items = currentState.data, key = { it.league.id }) { item ->
                LeagueItem(item = item, onSave = { onOpenLeague(item.league.id) })
            }
        }
    }
}
