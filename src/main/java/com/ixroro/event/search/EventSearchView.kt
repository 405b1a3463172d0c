/*
 * Renders one event search result as a row: a small rounded thumbnail on the left, and a column
 * with the bold title above the date text on the right. The whole row is clickable and passes the
 * same data object back through the caller's callback. Private composables hold the image and the
 * two text styles, and a preview builds the row from the first sample item.
 */
package com.ixroro.event.search

import androidx.compose.foundation.background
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

@Composable
fun EventSearchView(modifier: Modifier = Modifier, data: EventSearchDisplayData, clickAction: (EventSearchDisplayData) -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColor.backgroundLightDefault)
            .clickable {
                clickAction(data)
            }
            .padding(SpacingSize.smallPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Only the first thumbnail is used. If the list is empty, the URL falls back to an empty
        // string, so Image always receives a non-null String.
        Image(url = data.thumbnails.firstOrNull()?.url ?: "")

        Column(
            modifier = Modifier.padding(start = SpacingSize.smallPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(title = data.title)

            Dates(dates = data.dateRange)
        }
    }
}

@Composable
private fun Image(modifier: Modifier = Modifier, url: String) {

    // The image is sized to 48dp first and then clipped, so the rounded corners apply to that
    // fixed square.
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
    // The line height comes from the title size token while the font uses the body size, so
    // wrapped title lines are spaced by TextSize.title.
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
private fun Dates(modifier: Modifier = Modifier, dates: String) {
    Text(
        text = dates,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.info
    )
}

@Preview
@Composable
private fun EventSearchView_Preview() {
    // first() throws if the provider returns an empty list.
    val data = ModelProvider.provideEventSearchDisplayData().first()

    // The empty callback makes clicks do nothing in the preview.
    EventSearchView(data = data) {

    }
}
