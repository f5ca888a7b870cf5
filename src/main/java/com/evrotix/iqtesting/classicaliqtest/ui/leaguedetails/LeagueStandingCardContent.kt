/*
 * Draws one league-table row for a Standing: rank, circular team logo, team name and a points
 * badge, laid out left to right in a padded Row. The class only holds the standing. Its composable
 * invoke is an extension on ColumnScope, so it can only be called from inside a Column or another
 * ColumnScope receiver. Colors and type styles are read from MaterialTheme during composition, so
 * the row follows the current theme.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.evrotix.iqtesting.classicaliqtest.data.model.Standing

/**
 * Each row's content depends only on this standing and the active theme.
 */
internal class LeagueStandingCardContent(private val standing: Standing) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Rank
            val rankColor =
                if (standing.rank in 1..3) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            // Ranks 1, 2 and 3 are drawn in primary, and any other value, including 0 or a
            // negative rank, uses onSurfaceVariant. For example, rank 4 is onSurfaceVariant. The
            // fixed 32dp width keeps the logo at the same offset whether the rank has one or two
            // digits.
            Text(
                text = standing.rank.toString(),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Black,
                color = rankColor,
                modifier = Modifier.width(32.dp)
            )

            // Team Logo
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center
            ) {
                // The 48dp circle keeps its space while the smaller logo loads.
                AsyncImage(
                    model = standing.team.logo,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                )
            }

            // The name after this gap has weight(1f), so it takes all leftover width and pushes
            // the points badge to the row's end.
            Spacer(Modifier.width(16.dp))

            // Team Info
            Text(
                text = standing.team.name,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f)
            )

            // Stats
            val primaryContainer = MaterialTheme.colorScheme.primaryContainer
            // Badge background and text use the matching primaryContainer and onPrimaryContainer
            // pair so the label stays readable on its fill.
            val onPrimaryContainer = MaterialTheme.colorScheme.onPrimaryContainer
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(primaryContainer),
            ) {
                // Points render as "<points> PTS", so 42 becomes "42 PTS". The padding on this
                // text sets the size of the rounded badge around it.
                Text(
                    text = "${standing.points} PTS",
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.ExtraBold,
                    color = onPrimaryContainer,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                )
            }
        }
    }
}
