/*
 * Draws one rounded label per index of a lazy list, highlighted when the pager's current page
 * equals that index. Tapping a label animates the pager to that page through the given coroutine
 * scope. Taps work only while the shared UI state is a Success, so labels stay inert in any other
 * state.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds what an item lambda needs so it can be called as invoke(itemScope, index); items and pager
 * pages are matched by the same index.
 */
internal class LeagueDetailsItemContent(
    private val items: List<String>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val state: State<UiState<*>>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]

        // Selection follows currentPage, so while page 2 is shown only index 2 gets primary colors
        // and Black weight.
        val selected = pagerState.currentPage == index
        val shape = RoundedCornerShape(20.dp)
        Box(
            modifier = Modifier
                .clip(shape)
                .background(
                    if (selected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.surface
                    }
                )
                .clickable(
                    enabled = state.value is UiState.Success,
                    onClick = remember(scope, pagerState, index) {
                        {
                            // animateScrollToPage suspends, so it must run in a coroutine; the
                            // remembered lambda is rebuilt only when scope, pagerState or index
                            // change.
                            scope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    },
                )
                .padding(vertical = 10.dp, horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Text colors pair with the background: onPrimary over primary when selected,
            // onSurfaceVariant over surface otherwise.
            Text(
                text = item,
                color = if (selected) {
                    MaterialTheme.colorScheme.onPrimary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = MaterialTheme.typography.labelLarge,
                fontWeight = if (selected) {
                    FontWeight.Black
                } else {
                    FontWeight.Bold
                },
            )
        }
    }
}
