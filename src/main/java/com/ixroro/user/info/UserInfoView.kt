/*
 * Lays out one person as a row: a circular avatar box, then a column with the name in bold and an
 * info line below it. The box size comes from imageSize, which defaults to the small avatar, and
 * the picture or the initials sit centered in it.
 */
package com.ixroro.user.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import com.ixroro.models.user.UserDisplayData
import com.ixroro.user.UserSize
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * A person's avatar (their picture, or their initials without one), name and info line.
 */
@Composable
fun UserInfoView(modifier: Modifier = Modifier, data: UserDisplayData, imageSize: Dp = UserSize.userAvatarSmall) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Clipping before the background keeps the fill inside the circle.
        Box(modifier = Modifier.size(imageSize).clip(CircleShape).background(AppColor.backgroundSecondary), contentAlignment = Alignment.Center) {
            if (data.avatarUrl.isBlank()) {
                Text(text = data.userInitials, color = AppColor.textDarkDefault, fontSize = TextSize.title)
            } else {
                // The image is cropped to fill the square box, and the box's clip makes it round.
                AsyncImage(model = data.avatarUrl, contentDescription = data.name, contentScale = ContentScale.Crop, modifier = Modifier.size(imageSize))
            }
        }
        Column(modifier = Modifier.padding(start = SpacingSize.defaultPadding)) {
            Text(text = data.name, color = AppColor.textDarkDefault, fontSize = TextSize.title, fontWeight = FontWeight.Bold)
            // A blank info line is left out, so the name alone sits centered beside the avatar.
            if (data.info.isNotBlank()) {
                Text(text = data.info, color = AppColor.textInfo, fontSize = TextSize.body)
            }
        }
    }
}
