/*
 * Renders a screen heading in the headline style, in the heaviest weight and the background's
 * content colour; the caller's modifier sets its placement.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.core.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * The heading at the top of a screen.
 */
@Composable
fun ScreenTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        fontWeight = FontWeight.Black,
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier
    )
}
