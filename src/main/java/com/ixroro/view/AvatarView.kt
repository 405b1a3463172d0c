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
 * A round avatar: the image at avatarUrl, or the initials when it is blank. hasHolder draws the
 * round holder of holderSize behind it.
 */
@Composable
fun AvatarView(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    initials: String,
    hasHolder: Boolean = false,
    holderSize: Dp = 48.dp,
) {
    Box(
        modifier = modifier
            .then(if (hasHolder) Modifier.size(holderSize) else Modifier)
            .clip(CircleShape)
            .background(AppColor.backgroundSecondary),
        contentAlignment = Alignment.Center
    ) {
        if (avatarUrl.isNotBlank()) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = "Avatar",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Text(text = initials, color = AppColor.textDarkDefault, fontSize = TextSize.title)
        }
    }
}
