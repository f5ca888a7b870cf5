/*
 * Keeps two fixed composable lambdas with a LazyItemScope receiver, ready to be passed as items of
 * a lazy list: a welcome header and a blank gap. Because they are vals of an object, each lambda
 * is created once, and the same instance is reused wherever it is passed.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsOnboardingScreenKt {
  /**
   * Stacks a title and subtitle top-down and left-aligned, with 24dp side padding, 32dp top and
   * bottom padding and an 8dp gap between them. Colors and type styles are read from the current
   * MaterialTheme, so they follow theme changes.
   */
  internal val header: @Composable LazyItemScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start, content = { 
              Text(text = "Welcome!",
                  color = MaterialTheme.colorScheme.onBackground,
                  fontWeight = FontWeight.Black,
                  style = MaterialTheme.typography.headlineLarge)
              Spacer(modifier = Modifier.height(8.dp))
              Text(text = "Select your favorite league to get started.",
                  color = MaterialTheme.colorScheme.onSurfaceVariant,
                  fontWeight = FontWeight.Medium,
                  style = MaterialTheme.typography.bodyLarge)
            })
      }

  /**
   * Emits nothing but a 24dp-high empty space.
   */
  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
      }
}
