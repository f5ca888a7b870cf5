/*
 * Shows the support form and lets the user attach a photo, either picked from content or taken
 * with the camera. The field values and the send status come from two SupportViewModel StateFlows.
 * Every edit and the send itself go back to the view model, so the screen holds no form data of
 * its own. Tapping the photo box runs launchPhotoChooser on the IO dispatcher, and its result
 * comes back through the remembered launcher to viewModel.updateImage. tempPhotoUri links these
 * two steps. It is set before the chooser opens, so a camera result that carries no data can still
 * be found.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.support

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.evrotix.iqtesting.classicaliqtest.ui.core.UiState
import com.evrotix.iqtesting.classicaliqtest.ui.core.components.ScreenTitle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs on IO, as started by the photo box's clickable, because creating the temp file touches
 * storage. It switches to Main only to launch the chooser.
 */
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
        // The locale is fixed to US so the digits in the file name stay ASCII whatever the device
        // locale is.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.US
        ).format(Date())
        // createTempFile puts a random part between prefix and suffix, so two taps in the same
        // second still get distinct files; the file is created empty.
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

    // CATEGORY_OPENABLE limits the targets to content that can be opened as a stream.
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

/**
 * The support form: subject, email, message and a photo, sent with "Send Message". A sent message
 * is confirmed in a dialog; a failed one shows the error and keeps the form.
 */
@Composable
fun SupportScreen(viewModel: SupportViewModel) {
    // Both flows are collected only while the lifecycle is at least STARTED. form drives the
    // fields and the photo box, and sendState drives the spinner, the error text, the button and
    // the dialog.
    val form by viewModel.formState.collectAsStateWithLifecycle()
    val sendState by viewModel.sendState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered across recompositions so that the Uri written by launchPhotoChooser is still
    // there when the launcher's callback runs.
    val tempPhotoUri = remember { mutableStateOf<Uri?>(null) }
    // Any result other than RESULT_OK, such as a cancelled chooser, is ignored, so the current
    // image stays.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A picked file comes back as data; a camera capture was written to tempPhotoUri.
            viewModel.updateImage(result.data?.data ?: tempPhotoUri.value, context.contentResolver)
        }
    }

    // The column scrolls, so the 160dp photo box and the button stay reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ScreenTitle("Support")
        // Each field shows the view model's value and reports every keystroke back; the shown text
        // changes only when formState emits the update.
        OutlinedTextField(
            value = form.title,
            onValueChange = viewModel::updateTitle,
            label = ComposableSingletonsSupportScreenKt.subjectLabel,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = form.email,
            onValueChange = viewModel::updateEmail,
            label = ComposableSingletonsSupportScreenKt.emailLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = form.text,
            onValueChange = viewModel::updateText,
            label = ComposableSingletonsSupportScreenKt.messageLabel,
            minLines = 4,
            modifier = Modifier.fillMaxWidth()
        )
        // The whole box is the tap target. clip comes before background so that the fill and the
        // click ripple take the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable { scope.launch(Dispatchers.IO) { launchPhotoChooser(context, tempPhotoUri, launcher) } },
            contentAlignment = Alignment.Center
        ) {
            // Once the view model holds an image Uri, the box shows it cropped to fill. Otherwise
            // it shows the prompt text that the screen tests click to open the chooser.
            if (form.imageUri != null) {
                AsyncImage(
                    model = form.imageUri,
                    contentDescription = "Attached photo",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Text("Attach a photo", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        // Binding sendState to a local lets the Error branch read message, since a delegated
        // property can't be smart cast. Success shows nothing here because the dialog below
        // handles it.
        when (val state = sendState) {
            is UiState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            is UiState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error)
            else -> {}
        }
        // Disabled while a send is loading, so repeated taps can't start a second send.
        Button(
            onClick = viewModel::sendSupport,
            enabled = sendState !is UiState.Loading,
            modifier = Modifier.fillMaxWidth(),
            content = ComposableSingletonsSupportScreenKt.sendButtonLabel
        )
    }

    // The dialog stays while sendState is Success. Both an outside dismissal and Got it call
    // resetSendState.
    if (sendState is UiState.Success) {
        AlertDialog(
            onDismissRequest = viewModel::resetSendState,
            text = { Text("Your message has been sent.") },
            confirmButton = {
                TextButton(
                    onClick = viewModel::resetSendState,
                    content = ComposableSingletonsSupportScreenKt.gotItButtonLabel
                )
            }
        )
    }
}
