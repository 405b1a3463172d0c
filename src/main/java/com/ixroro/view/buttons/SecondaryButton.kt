/*
 * Draws an outlined button with rounded corners, a 1 dp border and title-sized text in the main
 * button color over the light default background, and runs the caller's action on click; a preview
 * shows it with sample text.
 */
package com.ixroro.view.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.TextSize

/**
 * Represents a secondary button.
 *
 * @param modifier The modifier for the button
 * @param text The displayed text on the button
 * @param clickAction The user's click action.
 */
@Composable
fun SecondaryButton(
	modifier: Modifier = Modifier,
	text: String,
	clickAction: () -> Unit
) {
	// remember builds the shape and border once and reuses them on every recomposition.
	val shape = remember { RoundedCornerShape(DimensionSize.buttonMainCornerRadius) }
	val border = remember { BorderStroke(1.dp, AppColor.backgroundButtonMain) }
	val backgroundColor = AppColor.backgroundLightDefault
	// Only the container color is overridden; all other button colors keep the Material defaults.
	val buttonColor = ButtonDefaults.outlinedButtonColors(containerColor = backgroundColor)
	OutlinedButton(
		onClick = clickAction,
		modifier = modifier,
		shape = shape,
		colors = buttonColor,
		border = border
	) {
		// The label uses the same color as the border.
		Text(
			text = text,
			color = AppColor.backgroundButtonMain,
			fontSize = TextSize.title
		)
	}
}

/**
 * Test button.
 */
@Preview(showBackground = true)
@Composable
private fun SecondaryButton_Preview() {
	SecondaryButton(text = "Activate") {}
}
