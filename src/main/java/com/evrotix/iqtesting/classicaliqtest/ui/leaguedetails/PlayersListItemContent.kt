package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evrotix.iqtesting.classicaliqtest.data.model.PlayerResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.Statistic

/**
 * Renders one lazy-list row as a card. index is the row's zero-based position in items and must
 * be in range.
 */
internal class PlayersListItemContent(
    private val items: List<PlayerResponse>,
    private val isCards: Boolean,
    private val count: (Statistic) -> Int?,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // animateItem is only reachable on LazyItemScope, which is why the modifier is built
        // inside with(scope).
        val modifier =
            with(scope) {
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .animateItem()
            }
        val cardShape = RoundedCornerShape(24.dp)
        val border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        val colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        )
        val elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )

        Card(
            modifier = modifier,
            shape = cardShape,
            colors = colors,
            elevation = elevation,
            border = border
        ) {
            // The card body gets the same zero-based position used for the lookup, plus the player,
            // the isCards flag and the list's count.
            PlayerCardContent(index, item, isCards, count)
        }
    }
}
