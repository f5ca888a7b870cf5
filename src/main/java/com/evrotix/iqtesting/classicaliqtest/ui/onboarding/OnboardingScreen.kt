/*
 * Shows the onboarding league picker by observing the view model's state and swapping between a
 * loading indicator, an error with retry, and a scrollable list of leagues. Tapping save on a
 * league builds a FavoriteLeague from that item and passes it, with onComplete, to saveSelection,
 * so the view model decides when onboarding ends.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import com.evrotix.iqtesting.classicaliqtest.data.model.LeagueListItem
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.ErrorState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.LoadingState

@Composable
fun OnboardingScreen(
    viewModel: OnboardingViewModel,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, so no state updates are drawn while
    // the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Each new state value animates in over the previous content; retry only calls
        // loadLeagues, and its outcome comes back through state.
        AnimatedContent(targetState = state, label = "") { currentState ->
            when (currentState) {
                is UiState.Loading -> LoadingState()
                is UiState.Error -> ErrorState(
                    message = currentState.message,
                    onRetry = { viewModel.loadLeagues() }
                )
                is UiState.Success -> {
                    val displayList: List<LeagueListItem> = currentState.data
                    LazyColumn(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The fixed header sits above the leagues as its own list item.
                        item(content = ComposableSingletonsOnboardingScreenKt.header)
                        // Lazy list keys must be unique, so two items with the same league id
                        // would fail; the keys also keep each row's identity when the list
                        // changes.
                        items(items = displayList, key = { it.league.id }) { item ->
                            LeagueItem(
                                item = item,
                                onSave = {
                                    viewModel.saveSelection(
                                        FavoriteLeague(
                                            id = item.league.id,
                                            name = item.league.name,
                                            logo = item.league.logo
                                        ),
                                        onComplete
                                    )
                                }
                            )
                        }
                        // The trailing spacer is the last item, after every league.
                        item(content = ComposableSingletonsOnboardingScreenKt.bottomSpacer)
                    }
                }
            }
        }
    }
}
