package com.ixroro.session.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixroro.models.survey.FeedbackDialogData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.utils.ModelProvider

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
    // Attendees are an empty list rather than ModelProvider data, so the preview passes no
    // attendees.
    val sessionDetailsAttendeesData = emptyList<UserDisplayData>()
    val sessionDetailsActionData = ModelProvider.provideSessionDetailsMainActionData()
    // Both feedback models use their default constructors, so the preview carries only their
    // default values.
    val feedbackDisplayData = FeedbackDisplayData()
    val feedbackDialog = FeedbackDialogData()
    // Arguments are positional, so they must follow the parameter order of SessionDetailsScreen;
    // adding or reordering a parameter there shifts every value after it. The empty strings, false
    // and empty lambdas fill the remaining parameters so callbacks do nothing.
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
