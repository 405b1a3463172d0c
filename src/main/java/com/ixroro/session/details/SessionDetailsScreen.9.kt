package com.ixroro.session.details

import android.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixroro.feedback.FeedbackView
import com.ixroro.models.survey.FeedbackDialogData
import com.ixroro.models.survey.FeedbackOption
import com.ixroro.utils.log.Logger
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ToolbarView
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.web.BaseWebView

@Composable
private fun LegacyFeedbackDialog(
    data: FeedbackDialogData,
    feedbackOptionSelectAction: (FeedbackOption) -> Unit,
    feedbackInputAction: (inputText: String) -> Unit,
    feedbackSubmitAction: () -> Unit,
    feedbackDialogDismissAction: () -> Unit,
    feedbackClickAction: () -> Unit,
) {
    // The trailing callbacks are passed by position, so their order must follow DialogView's
    // parameters. The dismiss action fills two of those slots.
    DialogView(
        data = data.dialogData,
        {
            FeedbackView(
                modifier = Modifier.padding(top = SpacingSize.defaultPadding),
                data = data.feedbackData,
                submittable = true,
                onOptionSelectAction = feedbackOptionSelectAction,
                onTextInputChangedAction = feedbackInputAction,
                onAnyClickAction = feedbackClickAction
            )
        },
        feedbackDialogDismissAction,
        feedbackSubmitAction,
        feedbackDialogDismissAction
    )
}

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
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .topContentPadding(paddingValues = contentPadding),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The system back press and the toolbar's back arrow both call
                        // backToAppAction, so both leave the web view the same way.
                        BaseWebView(
                            url = url,
                            userAgentSuffix = "AttendeeApp/Prod/Android",
                            fallbackAction = fallbackAction,
                            backPressAction = backToAppAction
                        )
                    }
                }
            },
            topBar = {
                ToolbarView(
                    title = "Session Feedback",
                    navigateBackAction = backToAppAction
                )
            }
        )
    }
}

@Composable
private fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = AppColor.divider
    )
}

/**
 * Returns Color.TRANSPARENT for blank input without calling parseColor. parseColor throws
 * IllegalArgumentException on an unrecognised string; that is logged and also yields TRANSPARENT,
 * so callers never see an exception. For example, "#FF0000" gives 0xFFFF0000 (opaque red).
 */
private fun parseColorString(colorString: String): Int {
    try {
        if (colorString.isNotBlank()) {
            return Color.parseColor(colorString)
        }
    } catch (ex: Exception) {
        Logger.logError(ex)
    }
    return Color.TRANSPARENT
}
