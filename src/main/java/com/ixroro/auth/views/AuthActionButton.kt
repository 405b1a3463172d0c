/*
 * Draws one rounded, clickable row with an optional icon and a centered label, used as a single
 * sign-in option. Callers pass the colors and a click lambda. The defaults give the secondary
 * button look.
 */
package com.ixroro.auth.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun AuthActionButton(
    modifier: Modifier = Modifier,
    icon: String,
    text: String,
    backgroundColor: Color = AppColor.buttonSecondary,
    textColor: Color = AppColor.textDarkDefault,
    clickAction: () -> Unit
) {
    // Modifier order matters here: clipping before the background gives the fill rounded corners,
    // and putting clickable before padding makes the whole padded area respond to taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .clickable(onClick = clickAction)
            .padding(SpacingSize.defaultPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {

        // A blank icon string skips the image, so the label gets the full row width.
        if (icon.isNotBlank()) {
            Image(
                painter = painterResource(icon.toDrawableResource()),
                contentDescription = "$text button",
                modifier = Modifier.size(24.dp)
            )
        }

        // The label fills only the width left after any icon, so with an icon it is centered in
        // the remaining space rather than across the whole button.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            fontSize = TextSize.titleLarge,
            textAlign = TextAlign.Center
        )
    }
}

@PreviewLightDark
@Composable
private fun AuthActionButton_Preview() {
    // The preview uses the default colors, so it shows the secondary styling.
    AuthActionButton(
        icon = "icon_ms",
        text = "Sign in with Microsoft",
        clickAction = { }
    )
}
