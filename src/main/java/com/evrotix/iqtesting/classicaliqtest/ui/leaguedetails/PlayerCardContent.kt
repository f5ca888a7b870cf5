/*
 * Draws one row of a ranked player list: a rank number, a round photo, the name with the team
 * beneath it, and a square badge holding a count. The caller passes the zero-based position, the
 * player response, whether the list ranks cards, and a selector that reads one figure from a
 * statistic. Only the first statistic entry is used, for both the team name and the badge. Because
 * it is a ColumnScope extension, it can only be called from inside a Column.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import com.evrotix.iqtesting.classicaliqtest.data.model.PlayerResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.Statistic

/**
 * Content of one player card: rank, photo, name, team and the goal or card count.
 */
@Composable
internal fun ColumnScope.PlayerCardContent(index: Int, response: PlayerResponse, isCards: Boolean, count: (Statistic) -> Int?) {
	Row(
		modifier = Modifier.padding(16.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The index is zero-based, so it is shown one higher: index 2 shows "3" and is
		// highlighted, while index 3 shows "4" in the plain colour.
		Text(
			text = (index + 1).toString(),
			modifier = Modifier.width(28.dp),
			// The top three ranks are highlighted
			color = if (index < 3) {
				MaterialTheme.colorScheme.secondary
			} else {
				MaterialTheme.colorScheme.onSurfaceVariant
			},
			fontWeight = FontWeight.Black,
			style = MaterialTheme.typography.titleMedium,
		)
		// The background fills the circle while the photo is loading or when there is no photo.
		Box(
			modifier = Modifier
				.size(56.dp)
				.clip(CircleShape)
				.background(MaterialTheme.colorScheme.background),
			contentAlignment = Alignment.Center,
		) {
			AsyncImage(
				model = response.player.photo,
				contentDescription = null,
				modifier = Modifier
					.size(56.dp)
					.clip(CircleShape),
			)
		}
		Spacer(modifier = Modifier.width(16.dp))
		// Weight 1 gives this column all the width left after the fixed-size items, so the count
		// badge stays at the row's right edge.
		Column(modifier = Modifier.weight(1f)) {
			Text(
				text = response.player.name,
				color = MaterialTheme.colorScheme.onSurface,
				fontWeight = FontWeight.Bold,
				maxLines = 1,
				style = MaterialTheme.typography.titleMedium,
			)
			Spacer(modifier = Modifier.height(4.dp))
			// A player with no statistics shows an empty team line instead of failing.
			Text(
				text = response.statistics.firstOrNull()?.team?.name ?: "",
				color = MaterialTheme.colorScheme.onSurfaceVariant,
				fontWeight = FontWeight.SemiBold,
				maxLines = 1,
				style = MaterialTheme.typography.labelMedium,
			)
		}
		val statistic = response.statistics.firstOrNull()
		// count picks the list's own figure (goals, assists, yellow or red cards); no statistics or
		// a null figure give 0.
		val value = statistic?.let(count) ?: 0
		// isCards switches both the badge fill and its text colour to the error palette.
		Box(
			modifier = Modifier
				.size(44.dp)
				.clip(RoundedCornerShape(14.dp))
				.background(
					if (isCards) {
						MaterialTheme.colorScheme.errorContainer
					} else {
						MaterialTheme.colorScheme.secondaryContainer
					}
				),
			contentAlignment = Alignment.Center,
		) {
			Text(
				text = value.toString(),
				color = if (isCards) {
					MaterialTheme.colorScheme.onErrorContainer
				} else {
					MaterialTheme.colorScheme.onSecondaryContainer
				},
				fontWeight = FontWeight.Black,
				style = MaterialTheme.typography.titleMedium,
			)
		}
	}
}
