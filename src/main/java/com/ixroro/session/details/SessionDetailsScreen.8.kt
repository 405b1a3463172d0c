package com.ixroro.session.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.ixroro.R
import com.ixroro.models.session.details.SessionDetailsFileData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * With an empty list the divider and "Attendees" title are still drawn.
 */
@Composable
private fun AttendeeSection(
    modifier: Modifier = Modifier,
    data: List<UserDisplayData>,
    attendeeClickAction: (UserDisplayData) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        SectionDivider()

        // Title
        Text(
            modifier = Modifier.padding(vertical = SpacingSize.smallPadding),
            text = "Attendees",
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title
        )

        // Attendees
        FlowRow {
            // Each attendee gets top and end padding, so chips stay apart both across a line and
            // between wrapped lines of the FlowRow.
            data.forEach { attendee ->
                AttendeeRow(
                    modifier = Modifier.padding(top = SpacingSize.smallPadding).padding(end = SpacingSize.smallPadding),
                    attendee,
                    attendeeClickAction
                )
            }
        }
    }
}

/**
 * Files stack one per line, unlike attendees, which wrap; an empty list still shows the divider
 * and title.
 */
@Composable
private fun FilesSection(
    modifier: Modifier = Modifier,
    data: List<SessionDetailsFileData>,
    clickAction: (SessionDetailsFileData) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        SectionDivider()

        // Title
        Text(
            modifier = Modifier
                .background(AppColor.backgroundLightDefault)
                .padding(top = SpacingSize.smallPadding),
            text = "Files",
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title
        )

        // Files
        data.forEach { file ->
            FileRow(
                Modifier.padding(vertical = SpacingSize.smallPadding),
                file,
                clickAction
            )
        }
    }
}

@Composable
private fun FileRow(
    modifier: Modifier = Modifier,
    data: SessionDetailsFileData,
    clickAction: (SessionDetailsFileData) -> Unit
) {
    // The test tag is built from the file name, so two files with the same name get the same tag;
    // the whole row, icon included, is the click target.
    Row(
        modifier = modifier
            .clickable { clickAction(data) }
            .testTag(data.name + " file")
    ) {
        // The icon is the same for every file, whatever its type.
        Image(
            painter = painterResource(R.drawable.ic_file),
            contentDescription = "File attachment"
        )
        Text(
            text = data.name,
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title
        )
    }
}
