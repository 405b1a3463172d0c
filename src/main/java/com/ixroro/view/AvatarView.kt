/*
 * Draws a round avatar: a box of holderSize is clipped to a circle, the initials are centred in
 * it, and the picture is drawn over them when a URL is given.
 */
package com.ixroro.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.TextSize

/**
 * A person's round avatar: the picture over their initials; hasHolder draws the round holder.
 */
@Composable
fun AvatarView(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    initials: String,
    hasHolder: Boolean = false,
    holderSize: Dp = 40.dp,
) {
    // The clip comes before the optional background, so the holder colour is round too. When
    // hasHolder is false, no background is added.
    Box(
        modifier = modifier
            .size(holderSize)
            .clip(CircleShape)
            .then(if (hasHolder) Modifier.background(AppColor.backgroundSecondary) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(text = initials, color = AppColor.textDarkDefault, fontSize = TextSize.body)
        // A blank URL leaves only the initials. Otherwise the image is drawn on top of the
        // initials and cropped to fill the whole circle.
        if (avatarUrl.isNotBlank()) {
            AsyncImage(model = avatarUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        }
    }
}
