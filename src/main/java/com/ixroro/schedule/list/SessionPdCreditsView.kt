/*
 * Draws a small rounded chip showing a PD icon followed by the caller's text. The caller's
 * modifier comes first in the chain, so any size or margin it sets lies outside the chip's
 * background.
 */
package com.ixroro.schedule.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ixroro.R
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun SessionPdCreditsView(
    modifier: Modifier = Modifier,
    text: String
) {
    // Background comes before padding, so the horizontal padding lies inside the rounded
    // background.
    Row(
        modifier = modifier
            .background(AppColor.backgroundLightDefault, RoundedCornerShape(DimensionSize.roundedCornerRadius))
            .padding(horizontal = SpacingSize.smallPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The description adds a suffix to the text for screen readers, so "2.5" is read as "2.5
        // PD credits". The icon overrides the Row's top alignment to sit vertically centered.
        Image(
            painter = painterResource(id = R.drawable.icon_pd),
            contentDescription = "$text PD credits",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(16.dp)
        )
        // The start padding spaces the text away from the icon.
        Text(
            text = text,
            modifier = Modifier.padding(start = SpacingSize.halfPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.info
        )
    }
}
