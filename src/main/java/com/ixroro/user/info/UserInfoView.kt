package com.ixroro.user.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixroro.models.user.UserDisplayData
import com.ixroro.view.AvatarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * A person's avatar with their name and, when there are any, their details below it.
 */
@Composable
fun UserInfoView(modifier: Modifier = Modifier, data: UserDisplayData, imageSize: Dp = 48.dp) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        AvatarView(avatarUrl = data.avatarUrl, initials = data.userInitials, hasHolder = true, holderSize = imageSize)
        Column(modifier = Modifier.padding(start = SpacingSize.defaultPadding)) {
            Text(text = data.name, color = AppColor.textDarkDefault, fontSize = TextSize.title)
            if (data.details.isNotBlank()) {
                Text(text = data.details, color = AppColor.textDarkDefault, fontSize = TextSize.body)
            }
        }
    }
}
