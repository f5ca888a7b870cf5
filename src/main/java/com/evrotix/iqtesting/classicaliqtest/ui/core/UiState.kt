package com.evrotix.iqtesting.classicaliqtest.ui.core

/**
 * Standard UI state representation for the application.
 */
sealed interface UiState<out T> {
    /**
     * Typed as Nothing, so Loading and Error fit any UiState<T> through covariance.
     */
    data object Loading : UiState<Nothing>
    data class Success<T>(val data: T) : UiState<T>
    data class Error(val message: String) : UiState<Nothing>
}
