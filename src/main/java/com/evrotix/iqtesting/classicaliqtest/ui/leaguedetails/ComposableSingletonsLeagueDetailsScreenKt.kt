package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each spacer is one stored lambda, so callers always get a stable reference.
 */
object ComposableSingletonsLeagueDetailsScreenKt {
    /**
     * Equal spacer heights are still kept as separate lambda instances, one pair for the standings
     * page and one for the player pages.
     */
    internal val standingsTopSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }
    internal val standingsBottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
    internal val playersTopSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }
    internal val playersBottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
