/*
 * Renders a session's detail screen in Jetpack Compose from ready-made display models and callback
 * lambdas. Apart from a snackbar host, a scroll state and a few remembered colors, it keeps no
 * state of its own. SessionDetailsScreen either shows a full-screen feedback web view, when a
 * feedback URL is set, or a themed Scaffold whose toolbar and share strip are tinted from the
 * session color string, which parseColorString parses once. The body stacks sections in a
 * scrolling column, and a section is left out when its data is blank or empty. The action buttons,
 * error view, loading view and optional feedback dialog sit on top in a Box, and taps are passed
 * upward through the callbacks without changing the models.
 */
package com.ixroro.session.details

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import coil3.compose.AsyncImage
import com.ixroro.R
import com.ixroro.feedback.FeedbackView
import com.ixroro.models.app.ButtonType
import com.ixroro.models.app.DialogId
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.session.details.SessionDetailsAction
import com.ixroro.models.session.details.SessionDetailsActionData
import com.ixroro.models.session.details.SessionDetailsCheckInData
import com.ixroro.models.session.details.SessionDetailsDateTimeData
import com.ixroro.models.session.details.SessionDetailsFileData
import com.ixroro.models.session.details.SessionDetailsFilterTypesData
import com.ixroro.models.session.details.SessionDetailsHeaderData
import com.ixroro.models.session.details.SessionDetailsInfoData
import com.ixroro.models.session.details.SessionDetailsRolesData
import com.ixroro.models.session.details.SessionDetailsTypesData
import com.ixroro.models.session.details.SessionDetailsVideoStreamData
import com.ixroro.models.survey.FeedbackDialogData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.models.survey.FeedbackOption
import com.ixroro.models.user.UserDisplayData
import com.ixroro.schedule.ScheduleSize
import com.ixroro.schedule.list.SessionPdCreditsView
import com.ixroro.user.UserSize
import com.ixroro.user.info.UserInfoView
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.log.Logger
import com.ixroro.utils.topContentPadding
import com.ixroro.view.AvatarView
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.buttons.ActionButton
import com.ixroro.view.buttons.MainButton
import com.ixroro.view.buttons.SecondaryButton
import com.ixroro.view.buttons.WarningButton
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.HtmlText
import com.ixroro.view.text.LinkText
import com.ixroro.web.BaseWebView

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

    // Remembered so the same host survives recomposition. The Scaffold's SnackbarHost and the
    // ErrorMessageView inside the content share this one instance, passed down as
    // snackbarHostState.
    val errorSnackbarHostState = remember { SnackbarHostState() }

    val sessionColorString: String = toolbarData.sessionColorString
    // Keyed on the string, so parsing runs again only when the header's color text changes. A
    // blank or unparseable value gives AndroidColor.TRANSPARENT (0), which then feeds the toolbar,
    // the share strip and the luminance test.
    val sessionColor: Int = remember(sessionColorString) { parseColorString(sessionColorString) }

    // While the URL is non-blank, the whole session UI is swapped out: toolbar, sections, buttons
    // and dialog are not composed at all. The web view's back goes to backAction, and its fallback
    // goes to feedbackSubmittedAction.
    if (feedbackWebviewUrl.isNotBlank()) {
        FeedbackWebview(
            feedbackWebviewUrl,
            backToAppAction = backAction,
            fallbackAction = feedbackSubmittedAction
        )
    } else {
        // This AppTheme covers only the content branch; FeedbackWebview wraps itself in its own
        // AppTheme.
        AppTheme {
            // The padding values the Scaffold computes for its top bar are passed into the content
            // as contentPadding, and the SnackbarHost is bound to the shared host state.
            Scaffold(
                modifier = Modifier.safeDrawingPadding(),
                topBar = { ToolbarHeader(toolbarData, sessionColor, backAction) },
                snackbarHost = { SnackbarHost(hostState = errorSnackbarHostState) },
            ) { paddingValues ->
                SessionDetailsContent(
                    info = infoData,
                    checkIn = checkInData,
                    actionData = mainActionButtonData,
                    videoStream = videoStreamData,
                    types = typesData,
                    roles = rolesData,
                    attendees = attendeesData,
                    feedback = feedbackData,
                    feedbackDialogData = feedbackDialogData,
                    error = errorMessage,
                    sessionColor = sessionColor,
                    contentPadding = paddingValues,
                    snackbarHostState = errorSnackbarHostState,
                    isSessionLoading = showLoading,
                    onFeedbackClick = feedbackClickAction,
                    onMainButtonClick = mainButtonClickAction,
                    onFeedbackSubmit = feedbackSubmitAction,
                    onFeedbackDismiss = feedbackDialogDismissAction,
                    onFeedbackOptionSelect = feedbackOptionSelectAction,
                    onFeedbackCommentChange = feedbackInputAction,
                    onErrorDismiss = errorDismissAction,
                    onEvaluationClick = evaluationClickAction,
                    onCheckInClick = checkInClickAction,
                    onAddressClick = addressClickAction,
                    onJoinStreamClick = videoStreamClickAction,
                    onShareClick = shareClickAction,
                    onRoleClick = roleClickAction,
                    onFileClick = fileClickAction,
                    onAttendeeClick = attendeeClickAction,
                )
            }
        }
    }
}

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
    sessionColor: Int,
    contentPadding: PaddingValues,
    snackbarHostState: SnackbarHostState,
    isSessionLoading: Boolean,
    onFeedbackClick: () -> Unit,
    onMainButtonClick: () -> Unit,
    onFeedbackSubmit: () -> Unit,
    onFeedbackDismiss: () -> Unit,
    onFeedbackOptionSelect: (FeedbackOption) -> Unit,
    onFeedbackCommentChange: (String) -> Unit,
    onErrorDismiss: () -> Unit,
    onEvaluationClick: () -> Unit,
    onCheckInClick: () -> Unit,
    onAddressClick: () -> Unit,
    onJoinStreamClick: () -> Unit,
    onShareClick: () -> Unit,
    onRoleClick: (UserDisplayData) -> Unit,
    onFileClick: (SessionDetailsFileData) -> Unit,
    onAttendeeClick: (UserDisplayData) -> Unit,
) {
    // Box children draw in call order: first the scrolling column, then the bottom-aligned
    // buttons, the error view, the loading view and the dialog. Each later child can therefore
    // cover the content. The Scaffold padding enters here through topContentPadding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .topContentPadding(contentPadding)
            .background(AppColor.backgroundLightDefault),
        contentAlignment = Alignment.TopStart
    ) {
        // Only this column scrolls. The action buttons are siblings in the Box, not children, so
        // they stay fixed at the bottom while the sections move under them.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Share section
            ShareSection(sessionColor = sessionColor, clickAction = onShareClick)
            // Info section
            InfoSection(
                modifier = Modifier.padding(SpacingSize.defaultPadding),
                infoData = info,
                checkInData = checkIn,
                videoStreamData = videoStream,
                videoStreamClickAction = onJoinStreamClick,
                checkInClickAction = onCheckInClick,
                addressClickAction = onAddressClick,
                evaluationClickAction = onEvaluationClick
            )
            // Description section
            if (info.description.isNotBlank()) {
                // Each optional section from here down is composed only when its data is non-blank
                // or non-empty, and each draws its own SectionDivider first. A section that is
                // left out therefore leaves no stray divider or spacing.
                DescriptionSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.defaultPadding)
                        .padding(horizontal = SpacingSize.defaultPadding),
                    description = info.description
                )
            }
            // Roles section
            if (roles.isNotEmpty()) {
                // Roles get only the small top padding here, because each role header inside
                // RolesSection adds the default top padding of its own.
                RolesSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.smallPadding)
                        .padding(horizontal = SpacingSize.defaultPadding),
                    list = roles,
                    clickAction = onRoleClick
                )
            }
            // Type section
            if (types.displayText.isNotBlank()) {
                // Only the main type text decides visibility. If it is blank, the subtypes in
                // data.subtypes are not shown either, even when the list has entries.
                TypeSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.smallPadding)
                        .padding(horizontal = SpacingSize.defaultPadding),
                    data = types
                )
            }
            // Media image section
            if (info.mediaUrl.isNotBlank()) {
                // Skipped when mediaUrl is blank, so no empty image slot is laid out.
                MediaImageSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.defaultPadding)
                        .padding(horizontal = SpacingSize.defaultPadding),
                    url = info.mediaUrl
                )
            }
            // Files section
            if (info.files.isNotEmpty()) {
                // Files come from the info model rather than a separate parameter. Tapping a row
                // passes that file's SessionDetailsFileData to onFileClick.
                FilesSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.defaultPadding)
                        .padding(horizontal = SpacingSize.defaultPadding),
                    data = info.files,
                    clickAction = onFileClick
                )
            }
            // Attendee section
            if (attendees.isNotEmpty()) {
                // Attendees appear as avatars in a wrapping flow layout. The preview passes an
                // empty list, so this section never shows there.
                AttendeeSection(
                    modifier = Modifier
                        .padding(top = SpacingSize.defaultPadding)
                        .padding(horizontal = SpacingSize.defaultPadding),
                    data = attendees,
                    attendeeClickAction = onAttendeeClick
                )
            }
            // This 120 dp tail lets the last section scroll up past the action buttons that
            // overlay the bottom of the Box. If those buttons get taller, this space must grow
            // too, or the final rows stay hidden under them.
            Spacer(Modifier.height(120.dp))
        }
        // Action Buttons section
        ActionButtonsSection(
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(bottom = SpacingSize.smallPadding),
            mainActionData = actionData,
            feedbackData = feedback,
            feedbackClickAction = onFeedbackClick,
            mainButtonClickAction = onMainButtonClick
        )
        // Composed after the buttons, so it draws above them. It gets the same host instance the
        // Scaffold's SnackbarHost uses, along with the message and dismiss callback.
        ErrorMessageView(error, onErrorDismiss, snackbarHostState)
        // Placed after the content, buttons and error view, so it draws over all of them. Only the
        // feedback dialog below is composed later.
        LoadingView(showLoading = isSessionLoading)
        // Legacy feedback interface dialog
        if (feedbackDialogData.dialogData.id != DialogId.UNKNOWN) {
            // The dialog is shown only while its id is not DialogId.UNKNOWN. Its feedback view's tap and
            // the main action button both call onMainButtonClick.
            LegacyFeedbackDialog(
                data = feedbackDialogData,
                feedbackOptionSelectAction = onFeedbackOptionSelect,
                feedbackInputAction = onFeedbackCommentChange,
                feedbackSubmitAction = onFeedbackSubmit,
                feedbackDialogDismissAction = onFeedbackDismiss,
                feedbackClickAction = onMainButtonClick,
            )
        }
    }
}

/**
 * Draws the colored header. The top row holds the back button, the title and an optional capacity
 * badge. A second row of pin, frozen, type and credit badges is composed only when at least one of
 * them has content. Text and chip colors flip on the session color's luminance, so one threshold
 * controls every contrast choice in the header.
 */
@Composable
private fun ToolbarHeader(
	data: SessionDetailsHeaderData,
	sessionColor: Int,
	backClickAction: () -> Unit
) {
	// The string serves only as a remember key, while the Color comes from the already parsed
	// sessionColor. The caller derives both from the same header field, which keeps them in step.
	val sessionColorString = data.sessionColorString
	val backgroundColor = remember(sessionColorString) { Color(sessionColor) }
	// Light session colors get dark text, dark ones get light text
	val isDark = remember(sessionColor) {
		// Worked values: white (0xFFFFFFFF) has luminance 1.0 and takes the dark-text branch; pure
		// blue (0xFF0000FF) is about 0.07 and takes the light-text branch. The transparent
		// fallback has RGB 0, so its luminance is 0 and it also gets light text.
		ColorUtils.calculateLuminance(sessionColor) > .25
	}

	// When all four checks fail, the header ends after the title row and adds none of the second
	// row's padding.
	val hasToolBarBottom = data.isPinned
			|| data.isFrozen
			|| data.headerType.isNotBlank()
			|| data.pdCredits.isNotBlank()

	Column(
		modifier = Modifier
			.fillMaxWidth()
			.background(backgroundColor)
			.padding(end = SpacingSize.defaultPadding)
	) {
		// Top alignment keeps the back icon at the top when a long title wraps onto several lines.
		Row(
			modifier = Modifier.padding(start = SpacingSize.smallPadding),
			verticalAlignment = Alignment.Top
		) {
			// The back icon uses the same luminance-based tint as the title, so both stay readable
			// on the same background.
			BackButton(
				backgroundColor = backgroundColor,
				contentColor = if (isDark) AppColor.textDarkDefault else AppColor.textLightDefault,
				onClick = backClickAction
			)

			// weight(1f) gives the title all the width the back icon and capacity badge leave
			// free. This pushes the badge to the trailing edge, and a long title wraps instead of
			// squeezing the badge.
			Text(
				text = data.title,
				modifier = Modifier
					.padding(top = 12.dp)
					.weight(1f),
				color = if (isDark) AppColor.textDarkDefault else AppColor.textLightDefault,
				fontSize = TextSize.titleLarge,
				fontWeight = FontWeight.Medium
			)
			// The capacity badge always uses light text on a dark rounded background, whatever the
			// session color. It is centered vertically in the row, and its height matches the
			// schedule's session icon size.
			if (data.capacityData.show) {
				Text(
					text = data.capacityData.displayText,
					modifier = Modifier
						.align(Alignment.CenterVertically)
						.height(ScheduleSize.sessionIconSize)
						.background(AppColor.backgroundDark, shape = RoundedCornerShape(DimensionSize.roundedCornerRadius))
						.padding(horizontal = SpacingSize.smallPadding),
					color = AppColor.textLightDefault,
					textAlign = TextAlign.Center,
					fontSize = TextSize.info
				)
			}
		}
		if (hasToolBarBottom) {
			Row(
				modifier = Modifier
					.padding(top = SpacingSize.smallPadding)
					.padding(horizontal = SpacingSize.defaultPadding)
					.padding(bottom = SpacingSize.smallPadding),
				verticalAlignment = Alignment.CenterVertically
			) {
				if (data.isPinned) {
					// size comes before padding, so the end padding is taken from inside the 28 dp
					// box. The drawn pin is narrower than 28 dp, and the padding spaces it from
					// the next badge.
					Image(
						painter = painterResource(id = R.drawable.icon_pin),
						contentDescription = "Pinned session icon",
						modifier = Modifier
							.size(28.dp)
							.padding(end = SpacingSize.smallPadding)
					)
				}
				if (data.isFrozen) {
					// Same sizing as the pin icon: 28 dp including its end padding.
					Image(
						painter = painterResource(id = R.drawable.ic_frozen),
						contentDescription = "Frozen session icon",
						modifier = Modifier
							.size(28.dp)
							.padding(end = SpacingSize.smallPadding)
					)
				}
				if (data.headerType.isNotBlank()) {
					// The type chip reverses the header's scheme. A light session color (isDark
					// true) gets a dark chip with light text, and a dark session color gets a
					// light chip with dark text, so the chip always stands out from the header
					// background.
					Text(
						text = data.headerType,
						modifier = Modifier
							.background(
								if (isDark) AppColor.backgroundDark else AppColor.backgroundLightDefault,
								shape = RoundedCornerShape(DimensionSize.roundedCornerRadius)
							)
							.padding(horizontal = SpacingSize.smallPadding),
						color = if (isDark) AppColor.textLightDefault else AppColor.textDarkDefault,
						fontSize = TextSize.info
					)
				}
				if (data.pdCredits.isNotBlank()) {
					// The credits view receives only horizontal padding here and sits last in the
					// row, after any pin, frozen and type badges.
					SessionPdCreditsView(
						modifier = Modifier
							.padding(horizontal = SpacingSize.smallPadding),
						text = data.pdCredits
					)
				}
			}
		}
	}
}

@Composable
private fun BackButton(
	backgroundColor: Color,
	contentColor: Color,
	onClick: () -> Unit
) {
	// Modifiers run outer to inner. The vertical padding lies outside the clickable, so the touch
	// target is just the 24 dp icon, not the padded area.
	Icon(
		painter = painterResource(id = R.drawable.icon_notification_back),
		modifier = Modifier
			.padding(top = 16.dp, bottom = 20.dp)
			.size(24.dp)
			.clickable { onClick() },
		tint = contentColor,
		contentDescription = null
	)
}

/**
 * A full-width strip tinted with the session color at reduced alpha. For example, 0xFFFF0000
 * becomes 0x99FF0000. The whole row is one click target that calls clickAction, and the four
 * service icons have no click handlers of their own. SpaceBetween spreads the label and icons
 * across the width.
 */
@Composable
private fun ShareSection(
    modifier: Modifier = Modifier,
    sessionColor: Int,
    clickAction: () -> Unit,
) {
    // Session color at alpha 153 (about 60% opaque)
    val shareBackgroundColor = remember(sessionColor) { Color(ColorUtils.setAlphaComponent(sessionColor, 153)) }
    // clickable comes before the padding, so the tap area and ripple cover the padded strip. The
    // "Share button" tag lets UI tests find the row.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(shareBackgroundColor)
                .clickable(onClick = clickAction)
                .padding(vertical = SpacingSize.smallPadding)
                .padding(horizontal = SpacingSize.defaultPadding)
                .testTag("Share button"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = "Share",
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_facebook),
            contentDescription = "Share with Facebook",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_twitter),
            contentDescription = "Share with Twitter",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_email),
            contentDescription = "Share with Email",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_chat),
            contentDescription = "Share with Chat",
            modifier = Modifier.width(24.dp).height(20.dp),
            tint = AppColor.iconDark,
        )
    }
}

/**
 * Stacks time, venue, address, check-in, video stream and evaluation in that order. Venue, address
 * and evaluation are skipped when their text is blank. Check-in and video stream decide for
 * themselves and may compose nothing. Their top padding is applied only to the child they compose,
 * so a missing one leaves no gap.
 */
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
        // Date and time are always composed, even when their strings are blank.
        TimeSection(data = infoData.timeData)
        if (infoData.locationData.venue.isNotBlank()) {
            LocationText(
                text = infoData.locationData.venue,
                modifier = Modifier.padding(
                    top = SpacingSize.halfPadding
                )
            )
        }
        // Visibility depends on the LinkTextData's text. Taps reach addressClickAction through
        // AddressText.
        if (infoData.locationData.address.text.isNotBlank()) {
            AddressText(
                data = infoData.locationData.address,
                clickAction = addressClickAction
            )
        }
        CheckInSection(
            modifier = Modifier.padding(
                top = SpacingSize.defaultPadding
            ),
            data = checkInData,
            clickAction = checkInClickAction
        )
        VideoStreamSection(
            modifier = Modifier.padding(
                top = SpacingSize.defaultPadding
            ),
            data = videoStreamData,
            clickAction = videoStreamClickAction
        )
        if (infoData.evaluationLabel.isNotBlank()) {
            EvaluationFormButton(
                modifier = Modifier.padding(top = SpacingSize.defaultPadding),
                text = infoData.evaluationLabel,
                clickAction = evaluationClickAction
            )
        }
    }
}

@Composable
private fun TimeSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsDateTimeData
) {
    // Date above time. Only the date is bold, which separates the two lines at the same font size.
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
    // Bold body text. Of the two stacked lines, this one comes first.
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
    // Plain body text with the same size and color as the date, but without bold weight.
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
    // The venue uses the same plain body style as the time line.
    Text(
        text = text,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
    )
}

@Composable
private fun DescriptionSection(modifier : Modifier = Modifier, description : String){
    // The divider comes first, and the description sits under it with default top padding.
    Column (modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        SectionDivider()
        DescriptionText(modifier = Modifier.padding(top = SpacingSize.defaultPadding),
            text = description)
    }
}

@Composable
private fun DescriptionText(modifier: Modifier = Modifier, text: String){
    // The description goes through HtmlText, so it can hold markup rather than plain text.
    HtmlText(modifier = modifier, text)
}

@Composable
private fun RolesSection(modifier : Modifier = Modifier, list : List<SessionDetailsRolesData>,
                         clickAction : (UserDisplayData) -> Unit){

    // One divider is drawn above all role groups, not between them. Each group then adds its
    // header text and its list of users.
    Column (modifier = modifier.background(AppColor.backgroundLightDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        SectionDivider()
        list.forEach {
            // Each role header has default padding above it and small padding below, separating
            // one group from the previous group's users.
            Text(text = it.header, modifier = Modifier
                .background(AppColor.backgroundLightDefault)
                .padding(top = SpacingSize.defaultPadding)
                .padding(bottom = SpacingSize.smallPadding),
                color = AppColor.textDarkDefault,
                fontSize = TextSize.title
            )
            RolesList(it.itemData, clickAction)
        }
    }
}

// One clickable row per user; a click passes that user to the action.
@Composable
private fun RolesList(list : List<UserDisplayData>, clickAction: (UserDisplayData) -> Unit){
    list.forEach {
        // clickable is placed before the vertical padding, so the whole padded row responds to
        // taps and passes this user to the action.
        UserInfoView(modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.backgroundLightDefault)
            .clickable {
                clickAction(it)
            }
            .padding(vertical = SpacingSize.smallPadding),
            data = it, imageSize = UserSize.userAvatarSmall)
    }
}

@Composable
private fun TypeSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsTypesData
) {
    // Uses the same parser as the session color, so a blank or bad colorString gives a transparent
    // dot that still takes up its 12 dp.
    val typeColor = remember(data.colorString) {
        Color(parseColorString(data.colorString))
    }

    Column (
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionDivider()

        // A fixed "Type" heading is placed under the divider, followed by the colored dot and the
        // main type text in one row.
        Text(
            "Type",
            modifier = Modifier
                .padding(top = SpacingSize.defaultPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title
        )

        Row (
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The 12 dp circle and the text are centered against each other within the row,
            // whatever the text's line height.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .background(
                        typeColor,
                        CircleShape
                    ).align(Alignment.CenterVertically)
            )

            Text(
                data.displayText,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = SpacingSize.halfPadding),
                color = AppColor.textDarkDefault,
                fontSize = TextSize.body
            )

        }

        // Subtypes are listed under the main type, in the two-column layout TypesList builds.
        TypesList(data.subtypes)

    }
}

// Shows the subtypes two per row: each even index starts a row paired with the next item, if any.
@Composable
private fun TypesList(
    data: List<SessionDetailsFilterTypesData>
) {
    Column ( modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Worked example with five subtypes: indices 0, 2 and 4 start rows, giving (0,1), (2,3)
        // and (4,null). The odd indices are consumed as partners and never start a row. getOrNull
        // gives the null partner for the last row.
        data.forEachIndexed { index, item ->
            if (index % 2 == 0) {
                val nextItem = data.getOrNull(index + 1)
                TypeRow(
                    Modifier.fillMaxWidth()
                        .padding(top = SpacingSize.smallPadding),
                    item,
                    nextItem
                )
            }
        }

    }
}

/**
 * The opt-in is needed because FlowRow belongs to the experimental foundation layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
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
            // Each avatar has top and end padding, which spaces it from its neighbors and from the
            // line above when the flow wraps.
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

@Composable
private fun FilesSection(
    modifier: Modifier = Modifier,
    data: List<SessionDetailsFileData>,
    clickAction: (SessionDetailsFileData) -> Unit
) {
    // The divider, then a "Files" heading, then one clickable row per file in list order.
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
    // The tag is the file name plus " file", so two files with the same name get the same test
    // tag.
    Row(
        modifier = modifier
            .clickable { clickAction(data) }
            .testTag(data.name + " file")
    ) {
        // The generic file icon is drawn before the name and does not depend on the file type.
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

@Composable
private fun LegacyFeedbackDialog(
    data: FeedbackDialogData,
    feedbackOptionSelectAction: (FeedbackOption) -> Unit,
    feedbackInputAction: (inputText: String) -> Unit,
    feedbackSubmitAction: () -> Unit,
    feedbackDialogDismissAction: () -> Unit,
    feedbackClickAction: () -> Unit,
) {
    // The dismiss action fills two of DialogView's slots: dismiss and the negative button.
    DialogView(
        data = data.dialogData,
        content = {
            FeedbackView(
                modifier = Modifier.padding(top = SpacingSize.defaultPadding),
                data = data.feedbackData,
                useLargeIcons = true,
                optionClickAction = feedbackOptionSelectAction,
                inputAction = feedbackInputAction,
                clickAction = feedbackClickAction
            )
        },
        dismissAction = feedbackDialogDismissAction,
        positiveButtonAction = feedbackSubmitAction,
        negativeButtonAction = feedbackDialogDismissAction
    )
}

@Composable
private fun SectionDivider(modifier: Modifier = Modifier) {
    // A 1 dp line in the shared divider color. Every optional section starts with it, so sections
    // are only separated when they are shown.
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = AppColor.divider
    )
}

/**
 * Returns AndroidColor.TRANSPARENT for blank input without calling parseColor. parseColor throws
 * IllegalArgumentException on an unrecognised string; that is logged and also yields TRANSPARENT,
 * so callers never see an exception. For example, "#FF0000" gives 0xFFFF0000 (opaque red).
 */
private fun parseColorString(colorString: String): Int {
    try {
        if (colorString.isNotBlank()) {
            // The isNotBlank check keeps blank input away from parseColor, so an empty color does
            // not produce a logged error.
            return AndroidColor.parseColor(colorString)
        }
    } catch (ex: Exception) {
        // Any Exception is caught here, not only the IllegalArgumentException, so a parse failure
        // can never crash the composable that asked for a color.
        Logger.logError(ex)
    }
    return AndroidColor.TRANSPARENT
}

// Preview of the session details screen with sample data from ModelProvider and no-op callbacks.
@Preview
@Composable
private fun SessionDetailsScreen_Preview() {
    val sessionDetailsHeaderData = ModelProvider.provideSessionDetailsHeaderData()
    val sessionDetailsInfoData = ModelProvider.provideSessionDetailsInfoData()
    val sessionDetailsCheckIn = ModelProvider.provideSessionDetailsCheckInData()
    val sessionDetailsVideoStreamData = ModelProvider.provideSessionDetailsVideoStreamData()
    val sessionDetailsRolesData = ModelProvider.provideSessionDetailsRolesData()
    val sessionDetailsTypesData = ModelProvider.provideSessionDetailsTypesData()
    val sessionDetailsAttendeesData = emptyList<UserDisplayData>()
    val sessionDetailsActionData = ModelProvider.provideSessionDetailsMainActionData()
    val feedbackDisplayData = FeedbackDisplayData()
    val feedbackDialog = FeedbackDialogData()
    // Arguments are positional, so they must follow SessionDetailsScreen's parameter order. The
    // empty feedback URL selects the themed content branch, false hides loading, and the empty
    // string that follows is the error message. The remaining lambdas are no-op callbacks.
    SessionDetailsScreen(
        sessionDetailsHeaderData,
        sessionDetailsInfoData,
        sessionDetailsCheckIn,
        sessionDetailsVideoStreamData,
        sessionDetailsRolesData,
        sessionDetailsTypesData,
        sessionDetailsAttendeesData,
        sessionDetailsActionData,
        feedbackDisplayData,
        feedbackDialog,
        "",
        false,
        "",
        {},
        { },
        {},
        { },
        { },
        {},
        {},
        { },
        { },
        {},
        {},
        {},
        {},
        {},
        {},
        { },
        { },
    )
}

@Composable
private fun AddressText(
    modifier: Modifier = Modifier,
    data: LinkTextData,
    clickAction: () -> Unit,
) {
    // The link gets the "Address link" test tag. Its click is wrapped in a lambda that forwards to
    // clickAction with no arguments.
    LinkText(
        modifier =
            modifier.testTag("Address link"),
        linkTextData = data,
        clickAction = { clickAction() },
    )
}

@Composable
private fun CheckInSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsCheckInData,
    clickAction: () -> Unit,
) {
    // The when takes the first matching branch. A non-blank actionText shows the button even when
    // a message is also set. The message shows only when actionText is blank, and with both blank
    // nothing is composed.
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
    // The check-in message is bold body text and shows when no check-in action is available.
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
    // The empty icon string is passed as-is. The label comes from the check-in data, and "Check in
    // button" is the test tag.
    ActionButton(
        modifier = modifier.testTag("Check in button"),
        icon = "",
        text = text,
        clickAction = clickAction,
    )
}

@Composable
private fun VideoStreamSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsVideoStreamData,
    clickAction: () -> Unit,
) {
    // The priority is the reverse of check-in: a non-blank message wins over the URL, so the
    // stream button appears only when no message is set. The URL is not handed to the button, so
    // clickAction must find the stream on its own.
    when {
        data.message.isNotBlank() -> {
            VideoStreamText(modifier = modifier, text = data.message)
        }

        data.url.isNotBlank() -> {
            VideoStreamButton(modifier = modifier, clickAction = clickAction)
        }
    }
}

@Composable
private fun VideoStreamText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Styled like CheckInText: bold body text in the default dark color.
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
    // Unlike the check-in and evaluation buttons, this one has a fixed "Video Stream" label and
    // the non-empty icon name "icon_video_stream".
    ActionButton(
        modifier = modifier.testTag("Video stream button"),
        icon = "icon_video_stream",
        text = "Video Stream",
        clickAction = clickAction,
    )
}

@Composable
private fun EvaluationFormButton(
    modifier: Modifier = Modifier,
    text: String,
    clickAction: () -> Unit,
) {
    // The label comes from evaluationLabel, the icon string is empty, and the test tag is "Custom
    // button".
    ActionButton(
        modifier = modifier.testTag("Custom button"),
        icon = "",
        text = text,
        clickAction = clickAction,
    )
}

@Composable
private fun TypeRow(modifier: Modifier = Modifier, firstItem: SessionDetailsFilterTypesData, secondItem: SessionDetailsFilterTypesData?) {
    // Each item gets weight 0.5. A row with no second item leaves its right half empty, keeping
    // the first item at half width instead of stretching it across the row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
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
        // The title and value are stacked in title and body sizes. A null value shows as an empty
        // line, so a title-only item still takes two lines of height.
        Text(
            text = data.title,
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title
        )
        Text(
            text = data.value ?: "",
            color = AppColor.textDarkDefault,
            fontSize = TextSize.body
        )
    }
}

@Composable
private fun MediaImageSection(modifier: Modifier = Modifier, url: String) {
    // The image sits under the divider, centered horizontally in the column.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SectionDivider()
        // AsyncImage loads the URL through Coil. No size is given, so its size comes from the
        // loaded content.
        AsyncImage(
            model = url,
            contentDescription = "Session media image",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = SpacingSize.defaultPadding)
        )
    }
}

@Composable
private fun AttendeeRow(
    modifier: Modifier = Modifier,
    data: UserDisplayData,
    clickAction: (UserDisplayData) -> Unit
) {
    // Only the avatar or initials are drawn. The user's name appears only in the test tag, "<name>
    // attendee row". A tap passes this user to clickAction.
    AvatarView(
        modifier = modifier
            .clickable { clickAction(data) }
            .testTag("${data.name} attendee row"),
        avatarUrl = data.avatarUrl,
        initials = data.userInitials,
        hasHolder = true,
        holderSize = UserSize.userAvatarSmall
    )
}

/**
 * Composes the bottom button column only when the main button or feedback is shown, so nothing
 * covers the content otherwise. The main button comes first and feedback below it. For example,
 * action NONE with showFeedback() true and a blank feedbackUrl gives only the inline legacy form.
 */
@Composable
private fun ActionButtonsSection(
    modifier: Modifier = Modifier,
    mainActionData: SessionDetailsActionData,
    feedbackData: FeedbackDisplayData,
    mainButtonClickAction: () -> Unit,
    feedbackClickAction: () -> Unit
) {
    // NONE is the only action value that hides the main button.
    val showMainActionButton = mainActionData.action != SessionDetailsAction.NONE
    val showFeedbackButton = feedbackData.showFeedback()
    if (showMainActionButton || showFeedbackButton) {
        // Side padding is small and vertical padding is zero. The bottom gap comes from the
        // modifier the caller passes in.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingSize.smallPadding, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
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
    // Only ButtonType.WARNING gets the warning style, and every other type falls through to
    // MainButton. Both are tagged with the button text plus " button", so a text X becomes the tag
    // "X button".
    when (data.buttonType) {
        ButtonType.WARNING -> WarningButton(
            modifier.testTag("${data.buttonText} button"),
            text = data.buttonText,
            clickAction = clickAction
        )
        else -> MainButton(
            modifier.testTag("${data.buttonText} button"),
            text = data.buttonText,
            clickAction = clickAction
        )
    }
}

@Composable
private fun SecondaryActionButton(
    modifier: Modifier = Modifier,
    data: FeedbackDisplayData,
    clickAction: () -> Unit
) {
    // The button fills the width, and its label and test tag both come from feedbackButtonText. A
    // tap calls the feedback action.
    SecondaryButton(
        modifier
            .fillMaxWidth()
            .testTag("${data.feedbackButtonText} button"),
        text = data.feedbackButtonText,
        clickAction = clickAction
    )
}

@Composable
private fun LegacyFeedback(
    modifier: Modifier = Modifier,
    data: FeedbackDisplayData,
    clickAction: () -> Unit
) {
    // Options and input do nothing here, so only the feedback action reaches the caller.
    FeedbackView(
        modifier = modifier,
        data = data,
        useLargeIcons = false,
        optionClickAction = {},
        inputAction = {},
        clickAction = clickAction
    )
}


/**
 * A standalone screen with its own AppTheme and Scaffold and a fixed "Session Feedback" toolbar.
 * The toolbar's back and the web view's back both call backToAppAction. fallbackAction is handed
 * to BaseWebView for it to call.
 */
@Composable
private fun FeedbackWebview(
    url: String,
    backToAppAction: () -> Unit,
    fallbackAction: () -> Unit,
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.safeDrawingPadding(), // Safely pad for notch/sensor areas.
            content = { contentPadding ->
                Surface(
                    color = AppColor.backgroundLightDefault,
                ) {
                    // The Scaffold's padding goes through topContentPadding, so the web view
                    // starts below the toolbar.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .topContentPadding(paddingValues = contentPadding),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The user agent name is a fixed string passed as-is. The back action is
                        // the same one the toolbar uses, so both ways out return to the app in the
                        // same way.
                        BaseWebView(
                            url = url,
                            userAgentName = "AttendeeApp/Prod/Android",
                            fallbackAction = fallbackAction,
                            backAction = backToAppAction
                        )
                    }
                }
            },
            topBar = {
                ToolbarView(
                    title = "Session Feedback",
                    backAction = backToAppAction
                )
            }
        )
    }
}
