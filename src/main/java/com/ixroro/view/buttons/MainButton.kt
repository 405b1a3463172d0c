/*
 * Draws a filled, rounded button that is 44 dp tall and shows a light text label, and passes
 * clicks straight to the caller's callback. The container color defaults to
 * AppColor.backgroundButtonMain, and callers can override it.
 */
package com.ixroro.view.buttons

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.TextSize

@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    text: String,
    color : Color = AppColor.backgroundButtonMain,
    clickAction: () -> Unit,
) {
    // Remembered with no keys, so the corner radius is read only once per composition.
    val buttonShape = remember { RoundedCornerShape(DimensionSize.buttonMainCornerRadius) }
    // Only the container color is set here, and the Text below sets its own color.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = color,
    )
    Button(
        onClick = clickAction,
        modifier = modifier.height(44.dp),
        shape = buttonShape,
        colors = buttonColors
    ) {
        Text(
            text = text,
            color = AppColor.textLightDefault,
            fontSize = TextSize.title,
        )
    }
}

@Preview(name = "MainButton", showBackground = false)
@Composable
private fun MainButton_Preview() {
    MainButton(
        text = "Activate",
        clickAction = {}
    )
}
