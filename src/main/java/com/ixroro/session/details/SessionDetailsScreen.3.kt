package com.ixroro.session.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils

import com.ixroro.R
import com.ixroro.models.session.details.SessionDetailsHeaderData
import com.ixroro.schedule.ScheduleSize
import com.ixroro.schedule.list.SessionPdCreditsView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * Session header: back button, title and optional capacity badge, then an optional row of pin,
 * frozen, header type and PD credit markers.
 */
@Composable
private fun ToolbarHeader(
	data: SessionDetailsHeaderData,
	sessionColor: Int,
	backClickAction: () -> Unit
) {
	val sessionColorString = data.sessionColorString
	val backgroundColor = remember(sessionColorString) { Color(sessionColor) }
	// Light session colors get dark text, dark ones get light text
	val isDark = remember(sessionColor) {
		// Luminance runs from 0 to 1. White (1.0) gets dark text; mid grey 0x808080 (about 0.22)
		// falls under 0.25 and gets light text.
		ColorUtils.calculateLuminance(sessionColor) > .25
	}

	// Must match the four conditions inside the lower row, or an empty padded strip would be
	// drawn.
	val hasToolBarBottom = data.isPinned
			|| data.isFrozen
			|| data.headerType.isNotBlank()
			|| data.pdCredits.isNotBlank()

	Column(
		modifier = Modifier
			.fillMaxWidth()
			.background(backgroundColor)
			.padding(end = SpacingSize.defaultPadding)
	) {
		Row(
			modifier = Modifier.padding(start = SpacingSize.smallPadding),
			verticalAlignment = Alignment.Top
		) {
			BackButton(
				backgroundColor = backgroundColor,
				contentColor = if (isDark) AppColor.textDarkDefault else AppColor.textLightDefault,
				onClick = backClickAction
			)

			// weight(1f) lets the title take the remaining width and wrap, keeping the capacity
			// badge at the end.
			Text(
				text = data.title,
				modifier = Modifier
					.padding(top = 12.dp)
					.weight(1f),
				color = if (isDark) AppColor.textDarkDefault else AppColor.textLightDefault,
				fontSize = TextSize.titleLarge,
				fontWeight = FontWeight.Medium
			)
			// Centered vertically while the title stays top-aligned, so a wrapped title does not
			// push the badge up.
			if (data.capacityData.show) {
				Text(
					text = data.capacityData.displayText,
					modifier = Modifier
						.align(Alignment.CenterVertically)
						.height(ScheduleSize.sessionIconSize)
						.background(AppColor.backgroundDark, shape = RoundedCornerShape(DimensionSize.roundedCornerRadius))
						.padding(horizontal = SpacingSize.smallPadding),
					color = AppColor.textLightDefault,
					textAlign = TextAlign.Center,
					fontSize = TextSize.info
				)
			}
		}
		if (hasToolBarBottom) {
			Row(
				modifier = Modifier
					.padding(top = SpacingSize.smallPadding)
					.padding(horizontal = SpacingSize.defaultPadding)
					.padding(bottom = SpacingSize.smallPadding),
				verticalAlignment = Alignment.CenterVertically
			) {
				if (data.isPinned) {
					Image(
						painter = painterResource(id = R.drawable.icon_pin),
						contentDescription = "Pinned session icon",
						modifier = Modifier
							.size(28.dp)
							.padding(end = SpacingSize.smallPadding)
					)
				}
				if (data.isFrozen) {
					Image(
						painter = painterResource(id = R.drawable.ic_frozen),
						contentDescription = "Frozen session icon",
						modifier = Modifier
							.size(28.dp)
							.padding(end = SpacingSize.smallPadding)
					)
				}
				// The chip inverts the header contrast: on a light header it is a dark pill with
				// light text, so it stands apart from the title.
				if (data.headerType.isNotBlank()) {
					Text(
						text = data.headerType,
						modifier = Modifier
							.background(
								if (isDark) AppColor.backgroundDark else AppColor.backgroundLightDefault,
								shape = RoundedCornerShape(DimensionSize.roundedCornerRadius)
							)
							.padding(horizontal = SpacingSize.smallPadding),
						color = if (isDark) AppColor.textLightDefault else AppColor.textDarkDefault,
						fontSize = TextSize.info
					)
				}
				if (data.pdCredits.isNotBlank()) {
					SessionPdCreditsView(
						modifier = Modifier
							.padding(horizontal = SpacingSize.smallPadding),
						pdCredits = data.pdCredits
					)
				}
			}
		}
	}
}

@Composable
private fun BackButton(
	backgroundColor: Color,
	contentColor: Color,
	onClick: () -> Unit
) {
	// Padding comes before size and clickable, so only the 24dp icon takes taps, not its margins.
	Icon(
		painter = painterResource(id = R.drawable.icon_notification_back),
		modifier = Modifier
			.padding(top = 16.dp, bottom = 20.dp)
			.size(24.dp)
			.clickable { onClick() },
		tint = contentColor,
		contentDescription = null
	)
}
