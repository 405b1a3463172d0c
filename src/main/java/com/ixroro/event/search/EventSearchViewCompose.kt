/*
 * Renders one event search result as a clickable row, with a fixed-size rounded thumbnail on the
 * left and a column holding a bold title above a date range. The public composable picks the first
 * thumbnail URL, the title and the date range out of the display data and hands each to a private
 * composable that only applies styling. A preview feeds it the first sample item from
 * ModelProvider.
 */
package com.ixroro.event.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.utils.ModelProvider
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * A Composable displaying an event search item.
 *
 * @param data The event search item to be displayed.
 * @param clickAction Called with [data] when the item is clicked.
 */
@Composable
fun EventSearchViewCompose(modifier: Modifier = Modifier,
                           data: EventSearchDisplayData,
                           clickAction: (EventSearchDisplayData) -> Unit) {

    // The caller's modifier comes first in the chain, and clickable is applied before padding, so
    // the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { clickAction(data) })
            .padding(SpacingSize.smallPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With an empty thumbnail list, firstOrNull gives null and an empty string is passed on;
        // the image keeps its fixed size either way, so the text column stays in the same place.
        val thumbnail = data.thumbnails.firstOrNull()
        Image(url = thumbnail?.url?: "")
        Column(
            modifier = Modifier.padding(start = SpacingSize.smallPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Title(title = data.title)
            Dates(dateRange = data.dateRange)
        }
    }
}

@Composable
private fun Image(modifier: Modifier = Modifier, url: String) {
    // The size is fixed at 48dp before clipping, so every row reserves the same square slot
    // whatever image loads.
    AsyncImage(
        model = url,
        contentDescription = "Event logo",
        modifier = modifier
            .size(48.dp)
            .clip(RoundedCornerShape(DimensionSize.roundedCornerRadius))
    )
}

@Composable
private fun Title(modifier: Modifier = Modifier, title: String) {
    // Line height comes from TextSize.title rather than the body font size, so wrapped title lines
    // are spaced by that value.
    Text(
        text = title,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
        fontWeight = FontWeight.Bold,
        lineHeight = TextSize.title
    )
}

@Composable
private fun Dates(modifier: Modifier = Modifier, dateRange: String) {
    Text(
        text = dateRange,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.info
    )
}

@Composable
@Preview
private fun EventSearchView_Preview() {
    // first() throws if the provider returns no items, so this preview needs at least one sample.
    val data = ModelProvider.provideEventSearchDisplayData().first()
    EventSearchViewCompose(data = data, clickAction = {})
}
