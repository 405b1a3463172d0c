package com.ixroro.session.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import com.ixroro.R
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
private fun BackButton(
    backgroundColor: Color,
    iconColor: Color,
    backClickAction: () -> Unit,
) {
    // Width is fixed at 40 dp, so the arrow gets 40 dp minus smallPadding on each side. Only the
    // container color is overridden; the other button colors stay at their defaults.
    Button(
        modifier = Modifier.width(40.dp),
        onClick = backClickAction,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = backgroundColor,
            ),
        contentPadding = PaddingValues(horizontal = SpacingSize.smallPadding, vertical = SpacingSize.smallPadding),
    ) {
        // The tint recolours every drawn pixel to iconColor, whatever colours the drawable has.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back Button",
            colorFilter = ColorFilter.tint(iconColor),
        )
    }
}

/**
 * sessionColor is an ARGB Int; its own alpha is replaced, so any opacity the caller passes is
 * lost. The whole row is one tap target that runs clickAction.
 */
@Composable
private fun ShareSection(
    modifier: Modifier = Modifier,
    sessionColor: Int,
    clickAction: () -> Unit,
) {
    // Session color at alpha 153 (about 60% opaque)
    val shareBackgroundColor = remember(sessionColor) { Color(ColorUtils.setAlphaComponent(sessionColor, 153)) }
    // The caller's modifier comes first. Background and clickable sit before both paddings, so the
    // tint and the tap target cover the padded area too.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(shareBackgroundColor)
                .clickable(onClick = clickAction)
                .padding(vertical = SpacingSize.smallPadding)
                .padding(horizontal = SpacingSize.defaultPadding)
                .testTag("Share button"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // SpaceBetween puts the label at the left edge, the last icon at the right edge, and equal
        // gaps between the five children.
        Text(
            text = "Share",
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title,
        )
        // The icons have no click handlers of their own, so tapping one runs the row's
        // clickAction. All four share the same 24x20 dp size.
        Icon(
            painter = painterResource(id = R.drawable.ic_facebook),
            contentDescription = "Share with Facebook",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_twitter),
            contentDescription = "Share with Twitter",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_email),
            contentDescription = "Share with Email",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_chat),
            contentDescription = "Share with Chat",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
    }
}
