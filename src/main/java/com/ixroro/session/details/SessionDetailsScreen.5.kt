package com.ixroro.session.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.ixroro.models.session.details.SessionDetailsCheckInData
import com.ixroro.models.session.details.SessionDetailsDateTimeData
import com.ixroro.models.session.details.SessionDetailsInfoData
import com.ixroro.models.session.details.SessionDetailsVideoStreamData
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
private fun InfoSection(
    modifier: Modifier = Modifier,
    infoData: SessionDetailsInfoData,
    checkInData: SessionDetailsCheckInData,
    videoStreamData: SessionDetailsVideoStreamData,
    addressClickAction: () -> Unit,
    checkInClickAction: () -> Unit,
    videoStreamClickAction: () -> Unit,
    evaluationClickAction: () -> Unit
) {
    Column(modifier = modifier) {
        TimeSection(data = infoData.timeData)
        // Venue and address are checked separately, so either can show without the other. A blank
        // or whitespace-only value drops its row entirely.
        if (infoData.locationData.venue.isNotBlank()) {
            LocationText(
                text = infoData.locationData.venue,
                modifier = Modifier.padding(
                    top = SpacingSize.halfPadding
                )
            )
        }
        // The address gets no top padding, so it sits directly under the venue, or under the time
        // when the venue is hidden.
        if (infoData.locationData.address.text.isNotBlank()) {
            AddressText(
                data = infoData.locationData.address,
                onAction = addressClickAction
            )
        }
        // Check-in and video stream are composed on every pass, with no blank check here, unlike
        // the optional rows around them.
        CheckInSection(
            modifier = Modifier.padding(
                top = SpacingSize.defaultPadding
            ),
            data = checkInData,
            onAction = checkInClickAction
        )
        VideoStreamSection(
            modifier = Modifier.padding(
                top = SpacingSize.defaultPadding
            ),
            data = videoStreamData,
            onAction = videoStreamClickAction
        )
        // A blank label hides the button, so the evaluation action can't be reached without a
        // label.
        if (infoData.evaluationLabel.isNotBlank()) {
            EvaluationFormButton(
                modifier = Modifier.padding(top = SpacingSize.defaultPadding),
                text = infoData.evaluationLabel,
                onAction = evaluationClickAction
            )
        }
    }
}

@Composable
private fun TimeSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsDateTimeData
) {
    Column(
        modifier = modifier
    ) {
        DateText(text = data.displayDate)
        TimeText(text = data.displayTime)
    }
}

@Composable
private fun DateText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Only the date is bold, which sets it apart from the time line below it.
    Text(
        text = text,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun TimeText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
    )
}

@Composable
private fun LocationText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Same style as the time text, so the venue reads as part of the same block.
    Text(
        text = text,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
    )
}
