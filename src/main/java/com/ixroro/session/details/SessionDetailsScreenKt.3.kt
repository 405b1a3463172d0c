package com.ixroro.session.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.ixroro.feedback.FeedbackView
import com.ixroro.models.app.ButtonType
import com.ixroro.models.session.details.SessionDetailsAction
import com.ixroro.models.session.details.SessionDetailsActionData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.view.AvatarView
import com.ixroro.view.buttons.MainButton
import com.ixroro.view.buttons.SecondaryButton
import com.ixroro.view.buttons.WarningButton
import com.ixroro.view.styling.SpacingSize

@Composable
private fun AttendeeRow(
    modifier: Modifier = Modifier,
    data: UserDisplayData,
    clickAction: (UserDisplayData) -> Unit
) {
    // The whole avatar is the click target. The test tag comes from the display name, so attendees
    // with the same name share a tag.
    AvatarView(
        modifier = modifier
            .clickable { clickAction(data) }
            .testTag("${data.name} attendee row"),
        avatarUrl = data.avatarUrl,
        initials = data.userInitials,
        hasHolder = true,
        holderSize = 48.dp
    )
}

@Composable
private fun ActionButtonsSection(
    modifier: Modifier = Modifier,
    mainActionData: SessionDetailsActionData,
    feedbackData: FeedbackDisplayData,
    mainButtonClickAction: () -> Unit,
    feedbackClickAction: () -> Unit
) {
    // An action of NONE hides the main button; the feedback button is decided separately.
    val showMainActionButton = mainActionData.action != SessionDetailsAction.NONE
    val showFeedbackButton = feedbackData.showFeedback()
    // The Column, and its horizontal padding, is emitted only when at least one button will show,
    // so an empty section takes no space.
    if (showMainActionButton || showFeedbackButton) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingSize.smallPadding, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The main action always sits above the feedback control.
            if (showMainActionButton) {
                MainActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    data = mainActionData,
                    clickAction = mainButtonClickAction
                )
            }
            if (showFeedbackButton) {
                // A feedback URL gets a plain button; otherwise the inline legacy form is shown
                if (feedbackData.feedbackUrl.isNotBlank()) {
                    SecondaryActionButton(
                        data = feedbackData,
                        clickAction = feedbackClickAction
                    )
                } else if (feedbackData.showFeedback()) {
                    LegacyFeedback(
                        data = feedbackData,
                        clickAction = feedbackClickAction
                    )
                }
            }
        }
    }
}

@Composable
private fun MainActionButton(
    modifier: Modifier = Modifier,
    data: SessionDetailsActionData,
    clickAction: () -> Unit
) {
    // Only WARNING gets the warning style; every other button type, including any added later,
    // renders as a MainButton.
    when (data.buttonType) {
        ButtonType.WARNING -> WarningButton(
            modifier.testTag("${data.buttonText} button"),
            label = data.buttonText,
            function = clickAction
        )
        else -> MainButton(
            modifier.testTag("${data.buttonText} button"),
            label = data.buttonText,
            function = clickAction
        )
    }
}

@Composable
private fun SecondaryActionButton(
    modifier: Modifier = Modifier,
    data: FeedbackDisplayData,
    clickAction: () -> Unit
) {
    SecondaryButton(
        modifier
            .fillMaxWidth()
            .testTag("${data.feedbackButtonText} button"),
        label = data.feedbackButtonText,
        function = clickAction
    )
}

@Composable
private fun LegacyFeedback(
    modifier: Modifier = Modifier,
    data: FeedbackDisplayData,
    clickAction: () -> Unit
) {
    // Mobile sync retry is turned off and retry and cancel do nothing, so only the feedback action
    // reaches the caller.
    FeedbackView(
        modifier = modifier,
        data = data,
        canRetryMobileSync = false,
        retry = {},
        cancel = {},
        action = clickAction
    )
}
