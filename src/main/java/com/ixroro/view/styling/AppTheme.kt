/*
 * A light Material 3 theme plus the app's design values: colours, text sizes, spacing and corner
 * radii, held in objects that views read directly. AppTheme maps only a few of the colours into
 * Material's scheme. Views take the rest straight from AppColor.
 */
package com.ixroro.view.styling

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only five slots are set. Every other slot keeps lightColorScheme's default, and Material
    // components that are not given explicit colours use those defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = AppColor.accent,
            secondary = AppColor.backgroundAccent,
            background = AppColor.backgroundLightDefault,
            surface = AppColor.backgroundLightDefault,
            error = AppColor.textError,
        ),
        content = content
    )
}

/**
 * Some names share a value but are separate fields. accent, backgroundAccent,
 * backgroundButtonMain, switchSelected and textButton are equal. backgroundWarning equals
 * textError, and switchBackground equals inputBorderLight. Changing one of them leaves the others
 * as they are.
 */
object AppColor {
    val accent = Color(0xFF1565C0)
    val backgroundAccent = Color(0xFF1565C0)
    val backgroundButtonMain = Color(0xFF1565C0)
    val backgroundDark = Color(0xFF1C2331)
    val backgroundLightDefault = Color(0xFFFFFFFF)
    val backgroundSecondary = Color(0xFFEEF0F3)
    val backgroundWarning = Color(0xFFC62828)
    val buttonSecondary = Color(0xFF37474F)
    val divider = Color(0xFFDDE1E6)
    val iconDark = Color(0xFF263238)
    val iconIndicator = Color(0xFF90A4AE)
    val inputAccent = Color(0xFF1E88E5)
    val inputBorder = Color(0xFFB0BEC5)
    val inputBorderLight = Color(0xFFCFD8DC)
    val switchBackground = Color(0xFFCFD8DC)
    val switchSelected = Color(0xFF1565C0)
    val switchUnselected = Color(0xFF78909C)
    val textAccent = Color(0xFF64B5F6)
    val textButton = Color(0xFF1565C0)
    val textDarkDefault = Color(0xFF1B1F24)
    val textError = Color(0xFFC62828)
    val textInfo = Color(0xFF5F6B7A)
    val textLightDefault = Color(0xFFFFFFFF)
    val video = Color(0xFFFFF3E0)
    val videoBorder = Color(0xFFEF6C00)
}

/**
 * Text sizes are in sp, so they scale with the user's font-size setting.
 */
object TextSize {
    val info = 12.sp
    val body = 14.sp
    val title = 16.sp
    val titleLarge = 20.sp
    val header = 24.sp
}

/**
 * Spacing is in dp and does not follow the font scale.
 */
object SpacingSize {
    val halfPadding = 4.dp
    val smallPadding = 8.dp
    val defaultPadding = 16.dp
    val largePadding = 24.dp
}

/**
 * Corner radii, in dp, for rounded shapes.
 */
object DimensionSize {
    val buttonCornerRadius = 20.dp
    val buttonMainCornerRadius = 8.dp
    val roundedCornerRadius = 8.dp
}
