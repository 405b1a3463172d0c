package com.ixroro.view.image

import android.content.Context
import android.net.Uri
import android.util.Base64
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reads picked images.
 */
class ImageHelper @Inject constructor(@ApplicationContext private val context: Context) {
    /** The image at the uri in base64, as the backend takes an avatar. */
    fun toBase64(uri: Uri): String =
        context.contentResolver.openInputStream(uri)!!.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
}
