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

/**
 * Represents a warning button.
 *
 * @param modifier The modifier for the button
 * @param text The displayed text on the button
 * @param color The button color (default is [AppColor.backgroundWarning]).
 * @param clickAction The user's click action.
 */
@Composable
fun WarningButton(
	modifier: Modifier = Modifier,
	text: String,
	color: Color = AppColor.backgroundWarning,
	clickAction: () -> Unit
) {
	// The shape is remembered without keys, so the first corner radius is kept for this call site.
	val shape = remember { RoundedCornerShape(DimensionSize.buttonMainCornerRadius) }
	val buttonColor = ButtonDefaults.buttonColors(containerColor = color)
	// The 44.dp height comes after the caller's modifier, so a height set earlier by the caller
	// takes precedence.
	Button(
		onClick = clickAction,
		modifier = modifier.height(44.dp),
		shape = shape,
		colors = buttonColor
	) {
		// The label is always light text whatever color is passed, so a custom color must contrast
		// with it.
		Text(
			text = text,
			color = AppColor.textLightDefault,
			fontSize = TextSize.title
		)
	}
}

/**
 * Test button.
 */
@Preview(showBackground = true)
@Composable
private fun WarningButton_Preview() {
	WarningButton(text = "Activate") {}
}
