package com.ixroro.view.buttons

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.TextSize

/**
 * Represents a text button.
 *
 * @param modifier The modifier for the button
 * @param text The displayed text on the button
 * @param clickAction The user's click action.
 * @param color The desired color of the text in case it's different than default
 * @param makeBold Define if should be a bold text or not
 * @param enabled Set if the button should be enabled or disabled.
 */
@Composable
fun TextButton(
	modifier: Modifier = Modifier,
	text: String,
	color: Color = AppColor.textButton,
	makeBold: Boolean = true,
	enabled: Boolean = true,
	clickAction: () -> Unit
) {
	// copy replaces alpha rather than scaling it. A color with alpha 0.8 becomes 0.5 when
	// disabled, not 0.4.
	val textColor = if (enabled) color else color.copy(alpha = 0.5f)
	// "Bold" here means Medium weight (500), not FontWeight.Bold.
	val weight = if (makeBold) FontWeight.Medium else FontWeight.Normal
	// clickable is appended after the caller's modifier, so padding given by the caller lies
	// outside the tappable area. When disabled, clicks are ignored.
	Text(
		text = text,
		modifier = modifier.clickable(enabled = enabled, onClick = clickAction),
		color = textColor,
		fontSize = TextSize.title,
		fontWeight = weight,
		textAlign = TextAlign.Center
	)
}

/**
 * Test button.
 */
@Preview(showBackground = true)
@Composable
private fun TextButton_Preview() {
	TextButton(text = "Test Button") {}
}
