package com.evrotix.iqtesting.classicaliqtest.ui.support

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.launchPhotoChooser(
    context: Context,
    tempPhotoUri: MutableState<Uri?>,
    contentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // The camera option is offered only when CAMERA permission is already granted. Otherwise the
    // chooser lists only content pickers, and tempPhotoUri keeps its previous value.
    val tempUri = if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.US
        ).format(Date())
        val imageFile = File.createTempFile(
            "IMG_${timeStamp}_",
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        // The authority is the package name plus ".fileprovider", and getUriForFile throws if no
        // provider with that authority covers the pictures directory. The Uri is kept in
        // tempPhotoUri because a capture written to EXTRA_OUTPUT usually returns no data Uri.
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            imageFile
        ).also { tempPhotoUri.value = it }
    } else {
        null
    }

    val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "image/*"
    }
    val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
        putExtra(Intent.EXTRA_INTENT, getContentIntent)
        tempUri?.let { uri ->
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
            // The camera intent is shown alongside the GET_CONTENT targets in one chooser.
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        }
    }
    // Any launch failure is swallowed, so nothing opens and no error reaches the user.
    withContext(Dispatchers.Main) {
        try {
            contentLauncher.launch(chooserIntent)
        }
        catch (_: Exception) {}
    }
}
