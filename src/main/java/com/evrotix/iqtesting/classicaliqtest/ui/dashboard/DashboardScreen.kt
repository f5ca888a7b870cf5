/*
 * Draws the dashboard from the view model's state as a loader, an error with retry, or one
 * scrolling list. On success the list holds a heading and today's featured match (or a note that
 * there is none), then a heading with the league's name and that league's table rows. It reuses
 * the fixture item from the fixtures screen and standingsItems from league details.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.ErrorState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.LoadingState
import com.evrotix.iqtesting.classicaliqtest.ui.fixtures.FixtureItemContentLambda
import com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails.standingsItems

@Composable
fun DashboardScreen(viewModel: DashboardViewModel) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    when (val currentState = state) {
        is UiState.Loading -> LoadingState()
        is UiState.Error -> ErrorState(message = currentState.message, onRetry = { viewModel.retry() })
        is UiState.Success -> {
            // Only the first response entry is read. If the response is empty, league is null, the
            // heading falls back to "Standings" and no rows follow.
            val league = currentState.data.rankingResponse.response.firstOrNull()?.league
            // Group tables are joined in order into one list; for example, two groups of 4 teams
            // give 8 rows.
            val standings = league?.standings?.flatten().orEmpty()
            val featured = currentState.data.featuredFixture
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                title("Today's Match")
                if (featured != null) {
                    // The fixture content is built over a one-element list, so it is only ever
                    // asked for index 0.
                    val fixtureContent = FixtureItemContentLambda(listOf(featured))
                    items(1) { index -> fixtureContent(this, index) }
                } else {
                    item { Text("No match today", modifier = Modifier.padding(horizontal = 20.dp)) }
                }
                title(league?.name ?: "Standings")
                standingsItems(standings)
            }
        }
    }
}

/**
 * Adds a section heading as its own list item, with 20 dp side insets and 12 dp above.
 */
private fun LazyListScope.title(text: String) = item {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        fontWeight = FontWeight.Black,
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp)
    )
}
