/*
 * Shows the signed-in user's id as a QR code above their name. The view model reads the user once
 * from the repository when it is created and exposes the name and id as state flows. The activity
 * collects both in Compose and draws the code from a bitmap it renders itself with ZXing. With no
 * stored user, both values are empty, so no code is drawn and the name text is blank.
 */
package com.ixroro.profile.qr

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.ixroro.app.BaseViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ixroro.app.BaseActivity
import com.ixroro.models.user.UserDisplayData
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The profile QR code: the signed-in user's id as a QR code, with their name.
 */
@AndroidEntryPoint(BaseActivity::class)
class ProfileQrActivity : Hilt_ProfileQrActivity() {
    /**
     * The viewModels delegate scopes this to the activity, so it survives configuration changes.
     */
    private val viewModel: ProfileQrViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val userData by viewModel.observeUserData().collectAsStateWithLifecycle()
            val qrContent by viewModel.observeQrContent().collectAsStateWithLifecycle()
            // Remembered per content, so the bitmap is rendered once for each id and not on every
            // recomposition. Blank content gives no bitmap, and then no image is drawn.
            val qrBitmap = remember(qrContent) { qrContent.takeIf { it.isNotBlank() }?.let(::qrCode) }
            AppTheme {
                Scaffold(topBar = { ToolbarView(title = "QR code", backAction = { finish() }) }) { padding ->
                    Column(
                        modifier = Modifier.fillMaxSize().background(AppColor.backgroundLightDefault).padding(padding),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The bitmap, at least 512 pixels wide, is drawn scaled into 240dp.
                        qrBitmap?.let { Image(bitmap = it.asImageBitmap(), contentDescription = "QR code", modifier = Modifier.size(240.dp)) }
                        Text(
                            text = userData.name,
                            modifier = Modifier.padding(SpacingSize.defaultPadding),
                            color = AppColor.textDarkDefault,
                            fontSize = TextSize.titleLarge
                        )
                    }
                }
            }
        }
    }

    private fun qrCode(content: String): Bitmap {
        // The matrix's actual width and height are read back below rather than assumed to be 512.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512)
        // Fills the pixels row by row: index i maps to column i % width and row i / width. In a
        // 512-wide matrix, pixel 1025 is column 1, row 2. Set modules become black and the rest
        // white.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        // ARGB_8888 keeps the exact black and white values from the array.
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

@HiltViewModel
class ProfileQrViewModel @Inject constructor(profileRepository: ProfileRepository) : BaseViewModel() {
    /**
     * Read once at creation, so later changes to the stored user do not reach this screen.
     */
    private val user = profileRepository.getUser()
    private val userData = MutableStateFlow(UserDisplayData(name = user?.name.orEmpty()))
    /**
     * The QR code carries only the user's id, and an absent user gives empty content.
     */
    private val qrContent = MutableStateFlow(user?.id.orEmpty())

    fun observeUserData(): StateFlow<UserDisplayData> = userData

    fun observeQrContent(): StateFlow<String> = qrContent
}
