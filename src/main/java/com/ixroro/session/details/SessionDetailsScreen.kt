package com.ixroro.session.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.ProvideWindowInsets
import com.ixroro.R
import com.ixroro.models.session.details.SessionDetailsActionData
import com.ixroro.models.session.details.SessionDetailsCheckInData
import com.ixroro.models.session.details.SessionDetailsFileData
import com.ixroro.models.session.details.SessionDetailsHeaderData
import com.ixroro.models.session.details.SessionDetailsInfoData
import com.ixroro.models.session.details.SessionDetailsRolesData
import com.ixroro.models.session.details.SessionDetailsTypesData
import com.ixroro.models.session.details.SessionDetailsVideoStreamData
import com.ixroro.models.survey.FeedbackDialogData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.models.survey.FeedbackOption
import com.ixroro.models.user.UserDisplayData
import com.ixroro.view.styling.AppTheme

// The screen's entry point, which picks between the feedback webview
// and the themed session content.
@Composable
fun SessionDetailsScreen(
    toolbarData: SessionDetailsHeaderData,
    infoData: SessionDetailsInfoData,
    checkInData: SessionDetailsCheckInData,
    videoStreamData: SessionDetailsVideoStreamData,
    rolesData: List<SessionDetailsRolesData>,
    typesData: SessionDetailsTypesData,
    attendeesData: List<UserDisplayData>,
    mainActionButtonData: SessionDetailsActionData,
    feedbackData: FeedbackDisplayData,
    feedbackDialogData: FeedbackDialogData,
    feedbackWebviewUrl: String,
    showLoading: Boolean,
    errorMessage: String,
    backAction: () -> Unit,
    shareClickAction: () -> Unit,
    addressClickAction: () -> Unit,
    checkInClickAction: () -> Unit,
    videoStreamClickAction: () -> Unit,
    evaluationClickAction: () -> Unit,
    roleClickAction: (UserDisplayData) -> Unit,
    fileClickAction: (SessionDetailsFileData) -> Unit,
    attendeeClickAction: (UserDisplayData) -> Unit,
    mainButtonClickAction: () -> Unit,
    feedbackClickAction: () -> Unit,
    feedbackSubmittedAction: () -> Unit,
    feedbackOptionSelectAction: (FeedbackOption) -> Unit,
    feedbackInputAction: (String) -> Unit,
    feedbackSubmitAction: () -> Unit,
    feedbackDialogDismissAction: () -> Unit,
    errorDismissAction: () -> Unit
) {

    // Remembered outside the webview branch, so the host state survives switching to the webview
    // and back.
    val errorSnackbarHostState = remember { SnackbarHostState() }

    val sessionColorString: String = toolbarData.sessionColorString
    // Keyed on the colour string, so parsing reruns only when that string changes, not on every
    // recomposition. It also runs while the webview is showing.
    val sessionColorHex: Int = remember(sessionColorString) { parseColorString(sessionColorString) }

    // A non-blank URL replaces the whole screen with the webview. The theme, scaffold, feedback
    // dialog and loading overlay are then not composed. An empty or whitespace-only URL shows the
    // session content.
    if (feedbackWebviewUrl.isNotBlank()) {
        FeedbackWebview(
            feedbackWebviewUrl,
            backAction = backAction,
            submittedAction = feedbackSubmittedAction
        )
    } else {
        AppTheme {
            // safeDrawingPadding sits on the Scaffold itself, so the top bar and the snackbar host
            // are also kept out of system bars and cutouts.
            Scaffold(
                modifier = Modifier.safeDrawingPadding(),
                topBar = { ToolbarHeader(toolbarData, sessionColorHex, backAction) },
                snackbarHost = { SnackbarHost(hostState = errorSnackbarHostState) },
            ) { paddingValues ->

                Box(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                ) {

                    // Modifier order matters here. Both paddings come before the background, so
                    // the padded margins, including the extra 40dp at the bottom, stay uncoloured.
                    // Only the inner area gets the cloudy background.
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .padding(bottom = 40.dp)
                            .fillMaxWidth()
                            .background(color = colorResource(id = R.color.bg_cloudy_100))
                    ) {

                        // Keeps an 8dp gap between the top of the content and the main button.
                        Spacer(modifier = Modifier.height(8.dp))

                        //Main Button
                        SessionMainButtonView(
                            actionData = mainActionButtonData,
                            feedbackPollData = feedbackData,
                            actionButtonClickAction = {
                                mainButtonClickAction.invoke()
                            },
                            feedbackPollClickAction = {
                                feedbackClickAction.invoke()
                            }
                        )

                        SessionErrorView(
                            errorMessage = errorMessage,
                            errorDismissAction = errorDismissAction
                        )

                        //Details Section
                        SessionDetailsView(
                            infoData,
                            checkInData,
                            videoStreamData,
                            addressClickAction,
                            checkInClickAction,
                            videoStreamClickAction,
                            evaluationClickAction
                        )
                        
                        //Roles Section
                        SessionRolesView(
                            data = rolesData,
                            clickAction = {
                                roleClickAction.invoke(it)
                            }
                        )

                        //Types Section
                        if (typesData.sessionTypeData.isNotEmpty()) {
                            // Composed only when there is at least one session type. Item clicks
                            // are forwarded through fileClickAction.
                            SessionTypeSection(
                                typesData,
                                itemClickAction = {
                                    fileClickAction.invoke(it)
                                }
                            )
                        }

                        //Share Button
                        CustomizableButton(
                            text = stringResource(id = R.string.details_share_button_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            tintColor = colorResource(id = R.color.button_brand_main),
                            isEnabled = true
                        ) {
                            // The share button is always enabled, so this runs on every tap
                            // regardless of loading or error state.
                            shareClickAction.invoke()
                        }
                        
                        //Attendees Section
                        AttendeesView(
                            data = attendeesData,
                            clickActionAction = {
                                attendeeClickAction.invoke(it)
                            }
                        )

                        // Adds 42dp on top of the 40dp bottom padding, so the last attendee can
                        // scroll clear of the screen edge.
                        Spacer(modifier = Modifier.height(42.dp))
                    }
                }

                // Placed after the scrolling Box in the same content slot, so the dialog is
                // composed above the session content and does not scroll with it.
                if (feedbackDialogData.showDialog) {
                    // With consumeWindowInsets set to false, the insets dispatched to the host
                    // view are not consumed here, so other views still receive them.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        FeedbackPollDialog(
                            data = feedbackDialogData,
                            optionActionSelected = {
                                feedbackOptionSelectAction.invoke(it)
                            },
                            commentsSet = { text ->
                                feedbackInputAction.invoke(text)
                            },
                            submitFeedbackAction = {
                                feedbackSubmitAction.invoke()
                            },
                            onDismiss = {
                                feedbackDialogDismissAction.invoke()
                            }
                        )
                    }
                }

                // Drawn last in the content slot, so it stacks over both the scrolling content and
                // the dialog. Anything added below it would cover the loading view.
                if (showLoading) {
                    LoadingView()
                }
            }
        }
    }
}
