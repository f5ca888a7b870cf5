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

import com.evrotix.iqtesting.classicaliqtest.data.model.Standing

// Item content for the standings list: one card per standing.
internal fun StandingsListItemContent(items: List<Standing>): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        val item = items[index]
        Card(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp)
                .animateItem(),
            shape = RoundedCornerShape(24.dp),
            border = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant
            ),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            content = { with(LeagueStandingCardContent(item)) { invoke() } }
        )
    }
