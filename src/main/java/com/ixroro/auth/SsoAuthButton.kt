/*
 * Draws a tappable sign-in row that pairs a 24 dp icon, looked up by resource name through
 * toDrawableResource, with centred label text, and runs the supplied action on tap.
 */
package com.ixroro.auth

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun SsoAuthButton(
    modifier: Modifier = Modifier,
    icon: String,
    text: String,
    clickAction: () -> Unit,
) {
    // Clip comes before background and clickable so the fill and the press feedback stay inside
    // the rounded corners, and padding comes last so the padded area is also tappable.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(4.dp))
                .background(AppColor.buttonSecondary)
                .clickable(onClick = clickAction)
                .padding(SpacingSize.defaultPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The description is built from the label, so "Sign in with Microsoft" becomes "Sign in
        // with Microsoft button".
        Image(
            painter = painterResource(icon.toDrawableResource()),
            contentDescription = "$text button",
            Modifier.size(24.dp),
        )

        // fillMaxWidth gives the text the width left after the icon, so the text is centred in
        // that space and not in the whole row.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.titleLarge,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun SsoAuthButton_Preview() {
    SsoAuthButton(icon = "icon_ms", text = "Sign in with Microsoft") {
    }
}
