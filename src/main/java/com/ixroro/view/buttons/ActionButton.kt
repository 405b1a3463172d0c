/*
 * Draws an outlined, rounded button that shows an optional icon and then a text label in one row,
 * and passes clicks straight to the caller's callback. The icon string becomes a drawable resource
 * id through toDrawableResource, so a non-blank value must name a drawable that exists. A blank
 * string leaves out the image. Shape and border are remembered across recompositions, but the
 * colors are rebuilt on each one.
 */
package com.ixroro.view.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    icon: String,
    text : String,
    clickAction: () -> Unit,
) {
    // Remembered with no keys, so the shape and border are built once per composition and keep
    // their first values for as long as the button stays in the composition.
    val buttonShape = remember { RoundedCornerShape(DimensionSize.buttonMainCornerRadius) }
    val borderStroke = remember { BorderStroke(1.dp, AppColor.videoBorder) }
    // AppColor.video is passed as the first positional argument, which is the container color for
    // outlinedButtonColors.
    val buttonColors = ButtonDefaults.outlinedButtonColors(AppColor.video)
    OutlinedButton(
        onClick = clickAction,
        modifier = modifier,
        shape = buttonShape,
        colors = buttonColors,
        border = borderStroke,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank icon, such as "" or "  ", shows only the label, without the icon's end
            // padding.
            if(icon.isNotBlank()) {
                Image(
                    painter = painterResource(icon.toDrawableResource()),
                    contentDescription = "$text button",
                    modifier = Modifier
                        .padding(end = SpacingSize.defaultPadding)
                        .size(24.dp),
                )
            }
            Text(
                text = text,
                color = AppColor.textDarkDefault,
                fontSize = TextSize.title,
            )
        }
    }
}

@Preview(name = "ActionButton", showBackground = false)
@Composable
private fun ActionButton_Preview() {
    ActionButton(
        icon = "icon_video_stream",
        text = "Watch Video Stream",
        clickAction = {}
    )
}
