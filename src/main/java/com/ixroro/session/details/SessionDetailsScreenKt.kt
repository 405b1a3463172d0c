package com.ixroro.session.details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.session.details.SessionDetailsCheckInData
import com.ixroro.models.session.details.SessionDetailsVideoStreamData
import com.ixroro.view.buttons.ActionButton
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.LinkText

@Composable
private fun AddressText(
    modifier: Modifier = Modifier,
    data: LinkTextData,
    clickAction: () -> Unit,
) {
    // Compose tests can find this link by the "Address link" tag, so keep the string stable.
    LinkText(
        modifier =
            modifier.testTag("Address link"),
        data = data,
        onClick = { clickAction() },
    )
}

@Composable
private fun CheckInSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsCheckInData,
    clickAction: () -> Unit,
) {
    // A non-blank actionText shows the button and hides any message. If both are blank, the
    // section renders nothing.
    when {
        data.actionText.isNotBlank() -> {
            CheckInButton(
                modifier = modifier,
                text = data.actionText,
                clickAction = clickAction,
            )
        }

        data.message.isNotBlank() -> {
            CheckInText(modifier = modifier, text = data.message)
        }
    }
}

@Composable
private fun CheckInText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun CheckInButton(
    modifier: Modifier = Modifier,
    text: String,
    clickAction: () -> Unit,
) {
    ActionButton(
        modifier = modifier.testTag("Check in button"),
        icon = "",
        text = text,
        onClick = clickAction,
    )
}

@Composable
private fun VideoStreamSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsVideoStreamData,
    clickAction: () -> Unit,
) {
    // Message wins over url here, the reverse of the check-in order. A non-blank message hides the
    // stream button even when a url exists, and both blank renders nothing.
    when {
        data.message.isNotBlank() -> {
            VideoStreamText(modifier = modifier, text = data.message)
        }

        data.url.isNotBlank() -> {
            // The url itself is not passed, so opening it is left to clickAction.
            VideoStreamButton(modifier = modifier, clickAction = clickAction)
        }
    }
}

@Composable
private fun VideoStreamText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun VideoStreamButton(
    modifier: Modifier = Modifier,
    clickAction: () -> Unit,
) {
    ActionButton(
        modifier = modifier.testTag("Video stream button"),
        icon = "icon_video_stream",
        text = "Video Stream",
        onClick = clickAction,
    )
}

@Composable
private fun EvaluationFormButton(
    modifier: Modifier = Modifier,
    text: String,
    clickAction: () -> Unit,
) {
    // The tag is "Custom button" rather than one named after the form. Anything finding this
    // button by tag relies on that exact string.
    ActionButton(
        modifier = modifier.testTag("Custom button"),
        icon = "",
        text = text,
        onClick = clickAction,
    )
}
