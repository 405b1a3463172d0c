package com.ixroro.session.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage
import com.ixroro.models.session.details.SessionDetailsFilterTypesData
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
private fun TypeRow(modifier: Modifier = Modifier, firstItem: SessionDetailsFilterTypesData, secondItem: SessionDetailsFilterTypesData?) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Row weights are relative to their sum, so two items split the width evenly while a lone
        // first item takes the whole row.
        TypeItem(
            modifier = Modifier.weight(0.5f),
            data = firstItem
        )
        if (secondItem != null) {
            TypeItem(
                modifier = Modifier.weight(0.5f),
                data = secondItem
            )
        }
    }
}

@Composable
private fun TypeItem(modifier: Modifier = Modifier, data: SessionDetailsFilterTypesData) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = data.title,
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title
        )
        // A null value still renders an empty Text, so every item keeps its title-plus-value
        // layout.
        Text(
            text = data.value ?: "",
            color = AppColor.textDarkDefault,
            fontSize = TextSize.body
        )
    }
}

@Composable
private fun MediaImageSection(modifier: Modifier = Modifier, url: String) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SectionDivider()
        // The image is centred on its own, overriding the column's start alignment, and is spaced
        // below the divider by the top padding.
        AsyncImage(
            model = url,
            contentDescription = "Session media image",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = SpacingSize.defaultPadding)
        )
    }
}
