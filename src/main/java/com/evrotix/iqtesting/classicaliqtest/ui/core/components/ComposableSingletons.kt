/*
 * Holds a composable lambda for the bold Try Again label of the retry button. Because it is a val
 * in an object, it is created once and every caller reuses the same instance.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.core.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletons {

    // Content of the retry button shown by the error state
    val tryAgainButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Try Again",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
    }
}
