/*
 * Stand-in for the image cropper library (com.mr0xf00.easycrop), which no registry here serves: only
 * the members the app calls. crop() loads the picked image and shows ImageCropperDialog, which
 * offers the largest centred square of it; Crop returns that square, Cancel returns Cancelled.
 */
package com.mr0xf00.easycrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CompletableDeferred

sealed interface CropResult {
    data class Success(val bitmap: ImageBitmap) : CropResult
    data object Cancelled : CropResult
}

sealed interface CropError : CropResult {
    data object LoadingError : CropError
}

/**
 * The image being cropped; done() ends the crop that showed it.
 */
class CropState internal constructor(val bitmap: Bitmap, private val result: CompletableDeferred<CropResult>) {
    val square: Bitmap
        get() {
            val side = minOf(bitmap.width, bitmap.height)
            return Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }

    fun done(accepted: Boolean) {
        result.complete(if (accepted) CropResult.Success(square.asImageBitmap()) else CropResult.Cancelled)
    }
}

class ImageCropper {
    var cropState: CropState? by mutableStateOf(null)
        internal set
}

@Composable
fun rememberImageCropper(): ImageCropper = remember { ImageCropper() }

suspend fun ImageCropper.crop(uri: Uri, context: Context): CropResult {
    val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        ?: return CropError.LoadingError
    val result = CompletableDeferred<CropResult>()
    cropState = CropState(bitmap, result)
    return try {
        result.await()
    } finally {
        cropState = null
    }
}
