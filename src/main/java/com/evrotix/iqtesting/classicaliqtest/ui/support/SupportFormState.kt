/*
 * Holds support form inputs plus the chosen image and its Base64 form.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.support

import android.net.Uri

data class SupportFormState(
    val title: String = "",
    val text: String = "",
    val email: String = "",
    val imageUri: Uri? = null,
    val photoBase64: String = ""
)
