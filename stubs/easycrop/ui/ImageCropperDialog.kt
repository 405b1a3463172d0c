/*
 * Stand-in for the image cropper library's dialog (see ../ImageCropper.kt).
 */
package com.mr0xf00.easycrop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.mr0xf00.easycrop.CropState

/**
 * Unlike easycrop's dialog, which lets the user adjust the crop region, this stub offers only the
 * fixed centred square.
 */
@Composable
fun ImageCropperDialog(state: CropState) {
    val preview = remember(state) { state.square.asImageBitmap() }
    Dialog(onDismissRequest = { state.done(accepted = false) }) {
        Surface {
            Column {
                Image(bitmap = preview, contentDescription = "Cropped image", modifier = Modifier.size(240.dp))
                Row {
                    TextButton(onClick = { state.done(accepted = false) }) { Text("Cancel") }
                    TextButton(onClick = { state.done(accepted = true) }) { Text("Crop") }
                }
            }
        }
    }
}
