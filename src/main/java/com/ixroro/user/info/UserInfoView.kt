package com.ixroro.user.info

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixroro.models.user.UserDisplayData
import com.ixroro.view.AvatarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * A person's avatar with their name beside it.
 */
@Composable
fun UserInfoView(modifier: Modifier = Modifier, data: UserDisplayData, imageSize: Dp = 64.dp) {
    Row(modifier = modifier.padding(vertical = SpacingSize.defaultPadding), verticalAlignment = Alignment.CenterVertically) {
        AvatarView(avatarUrl = data.avatarUrl, initials = data.userInitials, hasHolder = true, holderSize = imageSize)
        Text(
            text = data.name,
            modifier = Modifier.padding(start = SpacingSize.defaultPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.titleLarge,
            fontWeight = FontWeight.Bold
        )
    }
}
