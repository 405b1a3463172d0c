/*
 * Runs an image-picking flow in Compose: a chooser dialog offers taking a photo, picking one
 * through a content picker, or removing the current one. Remembered flags and a shared Uri decide
 * which step is on screen. Taking a photo first checks the camera permission, shows a permission
 * dialog if it is missing, then captures into a temp cache file exposed through FileProvider. Both
 * the camera path and the picker path lead to the cropper, which saves the cropped bitmap as a
 * JPEG temp file and passes its Uri to imageSelectedAction, while most dismissal and failure paths
 * end in cancelAction.
 */
package com.ixroro.view.image

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import com.mr0xf00.easycrop.CropError
import com.mr0xf00.easycrop.CropResult
import com.mr0xf00.easycrop.ImageCropper
import com.mr0xf00.easycrop.crop
import com.mr0xf00.easycrop.rememberImageCropper
import com.mr0xf00.easycrop.ui.ImageCropperDialog
import com.ixroro.models.PermissionType
import com.ixroro.view.dialog.RequestPermissionsDialog
import com.ixroro.view.dialog.requestPermissionsLauncher
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import java.io.File

@Composable
fun SelectImageRequest(
    imageSelectedAction: (Uri) -> Unit,
    imageRemoveAction: () -> Unit,
    cancelAction: () -> Unit,
) {
    val context = LocalContext.current
    // Starts true so the chooser appears on first composition, and every choice sets it to false
    // before acting so it does not reopen.
    var showMethodDialog by remember { mutableStateOf(true) }
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Shared between steps: the camera path sets it before launching because TakePicture returns
    // only a Boolean, and the cropper later reads the image location from here.
    var photoUri: Uri? by remember { mutableStateOf(null) }
    var showCropper by remember { mutableStateOf(false) }

    // A false result, meaning no photo was saved, ends the whole flow through cancelAction.
    val takePhotoResultLauncher = getTakePhotoResultLauncher {
        if (it) {
            showCropper = true
        } else {
            cancelAction()
        }
    }

    // A cancelled picker gives null, which still opens the cropper; CropImage sees the null Uri
    // and calls cancelAction.
    val selectImageResultLauncher = getSelectImageResultLauncher {
        photoUri = it
        showCropper = true
    }

    // On success this runs the same temp-file-and-launch steps as the direct camera branch, only
    // after the permission has been granted.
    val cameraPermissionLauncher = requestPermissionsLauncher(
        successAction = {
            showPermissionDialog = false
            photoUri = context.getUriForFile(context.createTempImageFile())
            photoUri?.let { takePhotoResultLauncher.launch(it) }
        },
        errorAction = {
            showPermissionDialog = false
            cancelAction()
        }
    )

    if (showMethodDialog) {
        SelectionMethodDialog(
            takePhotoAction = {
                showMethodDialog = false
                if (!context.hasCameraPermission()) {
                    // Only shows the permission dialog; the capture itself happens later in
                    // cameraPermissionLauncher's successAction.
                    showPermissionDialog = true
                } else {
                    photoUri = context.getUriForFile(context.createTempImageFile())
                    photoUri?.let { takePhotoResultLauncher.launch(it) }
                }
            },
            selectPhotoAction = {
                showMethodDialog = false
                selectImageResultLauncher.launch("image/*")
            },
            removePhotoAction = {
                showMethodDialog = false
                imageRemoveAction()
            },
            dismissAction = cancelAction,
        )
    }

    if (showPermissionDialog) {
        // Its dismissAction does nothing, so this flag is cleared only by the launcher's success
        // or error callback.
        RequestPermissionsDialog(
            permissions = listOf(PermissionType.CAMERA),
            permissionLauncher = cameraPermissionLauncher,
            dismissAction = {},
        )
    }

    // Each of the three callbacks sets showCropper to false first, which removes CropImage and its
    // effect from composition.
    if (showCropper) {
        CropImage(
            imageUri = photoUri,
            successAction = { uri ->
                showCropper = false
                imageSelectedAction(uri)
            },
            cancelAction = {
                showCropper = false
                cancelAction()
            },
            errorAction = {
                showCropper = false
                cancelAction()
            },
        )
    }
}

/**
 * For a non-null Uri, starts one crop and draws the crop dialog, sending the result to exactly one
 * callback; for a null Uri, calls cancelAction once from an effect instead of during composition.
 */
@Composable
private fun CropImage(
    imageUri: Uri?,
    successAction: (Uri) -> Unit,
    cancelAction: () -> Unit,
    errorAction: () -> Unit,
) {
    val context = LocalContext.current

    if (imageUri != null) {
        val cropper = rememberImageCropper()
        // crop suspends until the user confirms or cancels in the dialog that the second CropImage
        // draws. Its result then routes to exactly one of the three callbacks. Keyed on the image,
        // so one crop runs per picked image, not one per recomposition.
        LaunchedEffect(imageUri) {
            val cropResult = cropper.crop(uri = imageUri, context = context)
            if (cropResult is CropResult.Success) {
                // A new temp file separate from the source image, so the original capture file is
                // left unchanged.
                val croppedImageFile = context.createTempImageFile()
                writeBitmapToFile(cropResult.bitmap.asAndroidBitmap(), croppedImageFile)
                successAction(context.getUriForFile(croppedImageFile))
            } else if (cropResult is CropError) {
                errorAction()
            } else {
                cancelAction()
            }
        }
        CropImage(cropper = cropper)
    } else {
        // Keyed on Unit, so cancelAction runs once each time this branch enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) { cancelAction() }
    }
}

/**
 * Draws the crop dialog only while the cropper has a non-null cropState, and draws nothing
 * otherwise.
 */
@Composable
private fun CropImage(cropper: ImageCropper) {
    cropper.cropState?.let { ImageCropperDialog(state = it) }
}

/**
 * Three full-width tappable rows, each calling its own action; a tap outside the dialog or a back
 * press calls dismissAction.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun SelectionMethodDialog(
    takePhotoAction: () -> Unit,
    selectPhotoAction: () -> Unit,
    removePhotoAction: () -> Unit,
    dismissAction: () -> Unit,
) {
    BasicAlertDialog(onDismissRequest = {
        dismissAction()
    }) {
        Surface(color = AppColor.backgroundLightDefault) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                Text(
                    text = "Take Photo",
                    fontSize = TextSize.titleLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = takePhotoAction)
                        .padding(top = SpacingSize.defaultPadding)
                        .padding(bottom = SpacingSize.defaultPadding)
                        .padding(horizontal = SpacingSize.defaultPadding)
                )
                Text(
                    text = "Select Photo",
                    fontSize = TextSize.titleLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = selectPhotoAction)
                        .padding(top = SpacingSize.defaultPadding)
                        .padding(bottom = SpacingSize.defaultPadding)
                        .padding(horizontal = SpacingSize.defaultPadding)
                )
                Text(
                    text = "Remove Photo",
                    fontSize = TextSize.titleLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = removePhotoAction)
                        .padding(top = SpacingSize.defaultPadding)
                        .padding(bottom = SpacingSize.defaultPadding)
                        .padding(horizontal = SpacingSize.defaultPadding)
                )
            }
        }
    }
}

/**
 * Takes the Uri the camera app should write to and returns true only if an image was saved there.
 */
@Composable
private fun getTakePhotoResultLauncher(resultAction: (Boolean) -> Unit)
        : ManagedActivityResultLauncher<Uri, Boolean> {
    return rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        onResult = resultAction
    )
}

@Composable
private fun getSelectImageResultLauncher(resultAction: (Uri?) -> Unit)
        : ManagedActivityResultLauncher<String, Uri?> {
    return rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        onResult = resultAction
    )
}

/**
 * True only when the CAMERA runtime permission is currently granted to this app.
 */
private fun Context.hasCameraPermission(): Boolean
    = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/**
 * The millisecond timestamp is only a prefix; createTempFile adds a unique part before ".jpg", so
 * two calls in the same millisecond still get different files in cacheDir.
 */
private fun Context.createTempImageFile(): File
    = File.createTempFile("${System.currentTimeMillis()}", ".jpg", cacheDir)

private fun writeBitmapToFile(bitmap: Bitmap, file: File) {
    file.outputStream().use {
        // JPEG quality 70 out of 100, which trades size against detail; use closes the stream even
        // if compress throws.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
    }
}

/**
 * The authority must match a FileProvider declared in the manifest whose paths include cacheDir,
 * or getUriForFile throws IllegalArgumentException.
 */
private fun Context.getUriForFile(file: File): Uri =
    FileProvider.getUriForFile(
        this,
        "com.ixroro",
        file,
    )
