/*
 * Keeps a support form in one state flow and the result of sending it in a second flow. The update
 * methods copy single fields into the form, while updateImage also reads the picked image on IO
 * and stores it as Base64 text. sendSupport passes a snapshot of the form to the repository, then
 * publishes Success and clears the form, or publishes Error. resetSendState returns the send
 * status to null.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.support

import android.content.ContentResolver
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepository
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SupportViewModel(
    private val repository: SportRepository
) : ViewModel() {

    private val _formState = MutableStateFlow(SupportFormState())
    val formState: StateFlow<SupportFormState> = _formState.asStateFlow()

    /**
     * Null means no send has started or the last result was cleared, kept apart from Loading,
     * Success and Error.
     */
    private val _sendState = MutableStateFlow<UiState<Unit>?>(null)
    val sendState: StateFlow<UiState<Unit>?> = _sendState.asStateFlow()

    fun updateTitle(title: String) {
        _formState.update { it.copy(title = title) }
    }

    fun updateText(text: String) {
        _formState.update { it.copy(text = text) }
    }

    fun updateEmail(email: String) {
        _formState.update { it.copy(email = email) }
    }

    /**
     * imageUri changes at once, but photoBase64 is filled later on IO. A send made before encoding
     * ends uses the older photoBase64; an encoding that ends after another image was picked or
     * cleared is dropped.
     */
    fun updateImage(uri: Uri?, contentResolver: ContentResolver) {
        _formState.update { it.copy(imageUri = uri) }
        if (uri != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val base64 = try {
                    // A null stream or any read failure leaves photoBase64 empty, the same value
                    // as having no image.
                    contentResolver.openInputStream(uri)?.use { stream ->
                        Base64.encodeToString(stream.readBytes(), Base64.NO_WRAP)
                    } ?: ""
                } catch (_: Exception) {
                    ""
                }
                _formState.update { if (it.imageUri == uri) it.copy(photoBase64 = base64) else it }
            }
        } else {
            // Clearing the image also empties the encoded data, so a later send carries no photo.
            _formState.update { it.copy(photoBase64 = "") }
        }
    }

    fun sendSupport() {
        viewModelScope.launch {
            _sendState.value = UiState.Loading
            try {
                // The form is read once here, so edits made while the request runs are not sent.
                val state = _formState.value
                repository.sendSupport(
                    title = state.title,
                    message = state.text,
                    email = state.email,
                    photoBase64 = state.photoBase64
                )
                _sendState.value = UiState.Success(Unit)
                // The form is reset only after success, so a failed send keeps the user's input
                // for a retry.
                _formState.value = SupportFormState()
            } catch (e: Exception) {
                // An exception with a null message is shown as "Error".
                _sendState.value = UiState.Error(e.message ?: "Error")
            }
        }
    }

    fun resetSendState() {
        _sendState.value = null
    }
}
