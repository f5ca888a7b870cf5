/*
 * Shows the policy page in a WebView once the view model has its URL, and controls how the user
 * leaves it. Every page the WebView finishes loading is reported to the view model. The system
 * back press only opens a confirmation dialog, and only that dialog's confirm button calls
 * confirmPolicy, whose callback picks the next screen.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.policy

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.ErrorState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.LoadingState

/**
 * The configured policy website. Each page it finishes loading is kept as the policy URL; back
 * asks for confirmation, and Confirm leaves for the dashboard, or onboarding without a favourite.
 */
@Composable
fun PolicyScreen(
    viewModel: PolicyViewModel,
    onNavigateToOnboarding: () -> Unit,
    onNavigateToDashboard: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    var showDialog by remember { mutableStateOf(false) }

    // Back is intercepted in every state, loading and error included, so it never leaves this
    // screen directly.
    BackHandler { showDialog = true }

    when (val currentState = state) {
        is UiState.Loading -> LoadingState()
        is UiState.Error -> ErrorState(message = currentState.message, onRetry = { viewModel.loadPolicy() })
        is UiState.Success -> AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            // Fires for every page the WebView finishes, including pages reached
                            // through links, so the last value saved is the latest page shown, not
                            // the starting URL.
                            viewModel.savePolicyUrl(url)
                        }
                    }
                    loadUrl(currentState.data.url)
                }
            }
        )
    }

    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = ComposableSingletonsPolicyScreenKt.confirmationTitle,
            text = ComposableSingletonsPolicyScreenKt.confirmationText,
            confirmButton = {
                TextButton(
                    onClick = {
                        showDialog = false
                        viewModel.confirmPolicy { hasFavorite ->
                            if (hasFavorite) onNavigateToDashboard() else onNavigateToOnboarding()
                        }
                    },
                    content = ComposableSingletonsPolicyScreenKt.confirmButtonLabel
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { showDialog = false },
                    content = ComposableSingletonsPolicyScreenKt.cancelButtonLabel
                )
            }
        )
    }
}
