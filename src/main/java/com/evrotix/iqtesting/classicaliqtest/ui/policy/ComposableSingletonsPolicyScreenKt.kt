/*
 * Holds four prebuilt composable lambdas that draw the fixed texts of a confirm-or-cancel prompt,
 * each styled from the current MaterialTheme. Since they are properties of an object, each lambda
 * is created once and reused wherever it is passed as a content slot.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.policy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletonsPolicyScreenKt {
    /**
     * RowScope receiver lets this label serve as row-shaped content; the primary color sets the
     * confirm action apart from the muted cancel label.
     */
    val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Confirm",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Black weight and titleLarge make the heading stand out above the onSurfaceVariant body
     * question.
     */
    val confirmationTitle: @Composable () -> Unit = {
        Text(
            text = "Confirmation",
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.titleLarge
        )
    }

    val confirmationText: @Composable () -> Unit = {
        Text(
            text = "Do you want to close the website screen?",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
