package com.ixroro.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * A page that shows only its title. Stands for the Info tab until its issue lands and replaces it
 * with InfoScreenProvider.
 */
@Composable
fun HomePlaceholderPage(title: String) {
    Text(
        text = title,
        modifier = Modifier.fillMaxSize().padding(SpacingSize.defaultPadding),
        color = AppColor.textDarkDefault,
        fontSize = TextSize.titleLarge,
        fontWeight = FontWeight.Bold
    )
}
