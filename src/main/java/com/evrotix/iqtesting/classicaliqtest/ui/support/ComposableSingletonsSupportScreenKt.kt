/*
 * Supplies the fixed label and button contents that SupportScreen passes to its text fields, its
 * send button and its success dialog. Each property is a lambda built once, when the object is
 * first used. Every recomposition therefore hands the same instance to those slots. The screen
 * tests find nodes by these strings, so changing a text breaks those lookups.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Support screen labels and button contents, held as object properties so each lambda is created
 * once and reused.
 */
internal object ComposableSingletonsSupportScreenKt {
    internal val subjectLabel: @Composable () -> Unit = {
        Text("Subject", fontWeight = FontWeight.Medium)
    }

    internal val emailLabel: @Composable () -> Unit = {
        Text("Email Address", fontWeight = FontWeight.Medium)
    }

    internal val messageLabel: @Composable () -> Unit = {
        Text("How can we help?", fontWeight = FontWeight.Medium)
    }

    /**
     * RowScope receivers match button content slots, which lay out in a row.
     */
    internal val sendButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            "Send Message",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Content of the success dialog's confirm button, drawn in the primary colour.
     */
    internal val gotItButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            "Got it",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
