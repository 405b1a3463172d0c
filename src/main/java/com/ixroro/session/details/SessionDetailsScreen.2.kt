package com.ixroro.session.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixroro.models.app.DialogId
import com.ixroro.models.session.details.SessionDetailsActionData
import com.ixroro.models.session.details.SessionDetailsCheckInData
import com.ixroro.models.session.details.SessionDetailsFileData
import com.ixroro.models.session.details.SessionDetailsInfoData
import com.ixroro.models.session.details.SessionDetailsRolesData
import com.ixroro.models.session.details.SessionDetailsTypesData
import com.ixroro.models.session.details.SessionDetailsVideoStreamData
import com.ixroro.models.survey.FeedbackDialogData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize

// Scrollable session content with the action buttons, error, loading and feedback dialog layered on top.
@Composable
private fun SessionDetailsContent(
    info: SessionDetailsInfoData,
    checkIn: SessionDetailsCheckInData,
    actionData: SessionDetailsActionData,
    videoStream: SessionDetailsVideoStreamData,
    types: SessionDetailsTypesData,
    roles: List<SessionDetailsRolesData>,
    attendees: List<UserDisplayData>,
    feedback: FeedbackDisplayData,
    feedbackDialogData: FeedbackDialogData,
    error: String,
    shareId: Int,
    contentPadding: PaddingValues,
    snackbarHostState: SnackbarHostState,
    isSessionLoading: Boolean,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onFeedbackSubmit: () -> Unit,
    onFeedbackDismiss: () -> Unit,
    onFeedbackRatingChange: (Float) -> Unit,
    onFeedbackCommentChange: (String) -> Unit,
    onIsErrorDismiss: () -> Unit,
    onBookmarkClick: () -> Unit,
    onCheckInClick: () -> Unit,
    onViewRoomClick: () -> Unit,
    onJoinStreamClick: () -> Unit,
    onShareClick: () -> Unit,
    onRoleClick: (UserDisplayData) -> Unit,
    onFileClick: (SessionDetailsFileData) -> Unit,
    onAttendeeClick: (UserDisplayData) -> Unit,
) {
    // Box children draw in declaration order, so the scrolling column sits at the bottom, then the
    // action buttons, error, loading and dialog each draw above it. Reordering them changes what
    // covers what.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .topContentPadding(contentPadding)
            .background(AppColor.BackgroundLightDefault),
        contentAlignment = Alignment.TopStart
    ) {
        // The column is not size-constrained, so it grows with its content and the scroll state
        // handles overflow. The state is remembered across recompositions.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Share section
            ShareSection(shareId = shareId, onShareClick = onShareClick)
            // Info section
            InfoSection(
                modifier = Modifier.padding(SpacingSize.DefaultPadding),
                info = info,
                checkIn = checkIn,
                videoStream = videoStream,
                onJoinStreamClick = onJoinStreamClick,
                onCheckInClick = onCheckInClick,
                onViewRoomClick = onViewRoomClick,
                onBookmarkClick = onBookmarkClick
            )
            // Description section
            if (info.description.isNotBlank()) {
                // Each optional section carries its own top padding, so a hidden section leaves no
                // gap. A blank or whitespace-only description is skipped.
                DescriptionSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.DefaultPadding)
                        .padding(horizontal = SpacingSize.DefaultPadding),
                    description = info.description
                )
            }
            // Roles section
            if (roles.isNotEmpty()) {
                // Roles and type use the smaller top gap, so they sit closer to the section above.
                RolesSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.SmallPadding)
                        .padding(horizontal = SpacingSize.DefaultPadding),
                    roles = roles,
                    onRoleClick = onRoleClick
                )
            }
            // Type section
            if (types.displayText.isNotBlank()) {
                TypeSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.SmallPadding)
                        .padding(horizontal = SpacingSize.DefaultPadding),
                    data = types
                )
            }
            // Media image section
            if (info.mediaUrL.isNotBlank()) {
                // Skipped when mediaUrL is blank, so no empty image slot is laid out.
                MediaImageSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.DefaultPadding)
                        .padding(horizontal = SpacingSize.DefaultPadding),
                    mediaUrl = info.mediaUrL
                )
            }
            // Files section
            if (info.files.isNotEmpty()) {
                // Skipped when the session has no files.
                FilesSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.DefaultPadding)
                        .padding(horizontal = SpacingSize.DefaultPadding),
                    files = info.files,
                    onFileClick = onFileClick
                )
            }
            // Attendee section
            if (attendees.isNotEmpty()) {
                // Skipped when there are no attendees.
                AttendeeSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.DefaultPadding)
                        .padding(horizontal = SpacingSize.DefaultPadding),
                    attendees = attendees,
                    onAttendeeClick = onAttendeeClick
                )
            }
            // Reserves 120 dp at the end of the scroll so the last section can scroll clear of the
            // action buttons overlaid at the bottom of the Box; without it, the final rows stay
            // hidden behind them.
            Spacer(Modifier.height(120.dp))
        }
        // Action Buttons section
        ActionButtonsSection(
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(bottom = SpacingSize.SmallPadding),
            actionData = actionData,
            feedbackDisplayData = feedback,
            onFeedbackClick = onPrimaryAction,
            onPrimaryActionClick = onSecondaryAction
        )
        // Declared after the column and buttons so the error message draws above them.
        ErrorMessageView(error, onIsErrorDismiss, snackbarHostState)
        // Declared after the error view, so the loading overlay covers the error message as well
        // while it is shown.
        LoadingView(show = isSessionLoading)
        // Legacy feedback interface dialog
        if (feedbackDialogData.dialogData.id != DialogId.UNKNOWN) {
            // The dialog is shown only while its id is not DialogId.UNKNOWN. Its share action and
            // the action bar's primary button both call onSecondaryAction.
            LegacyFeedbackDialog(
                data = feedbackDialogData,
                onRatingChange = onFeedbackRatingChange,
                onCommentChange = onFeedbackCommentChange,
                onSubmit = onFeedbackSubmit,
                onDismiss = onFeedbackDismiss,
                onShareFeedback = onSecondaryAction,
            )
        }
    }
}
