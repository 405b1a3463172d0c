package com.ixroro.utils

import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthButtonType
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.auth.AuthTextActionData
import com.ixroro.models.auth.AuthTextActionType
import com.ixroro.models.event.EventDiscoverySection
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.event.EventSearchItem
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.form.InputFieldType
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.profile.ProfileButtonData
import com.ixroro.models.profile.ProfileButtonId
import com.ixroro.models.profile.ProfileDisplayData
import com.ixroro.models.profile.ProfileSectionData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.models.search.SearchBarData
import com.ixroro.models.user.pd.PdCreditReportDateHeader
import com.ixroro.models.user.pd.PdCreditReportDisplayData
import com.ixroro.models.user.pd.PdCreditReportSessionItem
import com.ixroro.models.user.pd.PdCreditReportSummary

/**
 * Sample data for the screens' previews.
 */
object ModelProvider {
    fun provideSearchBarData(hasHint: Boolean = false) = SearchBarData(
        startIcon = "icon_search",
        endIcon = "icon_x",
        currentSearchText = if (hasHint) "" else "Summit",
        hintText = "Search events",
    )

    fun provideDialogDisplayData() = DialogDisplayData(
        title = "Title",
        message = "Message",
        positiveButtonText = "OK",
        negativeButtonText = "Cancel",
    )

    fun provideLinkTextData() = LinkTextData(
        text = "Read the terms",
        indexRangesWithLinks = mapOf((9 to 14) to LinkTextData.LinkData(url = "https://example.com/terms")),
    )

    fun provideInputFieldData() = listOf(
        InputFieldTextData(id = "email", hint = "Email", type = InputFieldType.EMAIL),
        InputFieldTextData(id = "password", hint = "Password", type = InputFieldType.PASSWORD, errorText = "Required"),
    )

    fun provideAuthButtonsData() = listOf(
        AuthButtonData(AuthButtonType.SIGN_IN, text = "Sign in"),
        AuthButtonData(AuthButtonType.GOOGLE, "icon_google", "Sign in with Google"),
    )

    fun provideAuthDisplayData() = AuthDisplayData(
        headerText = "Sign in to continue",
        inputs = provideInputFieldData(),
        buttons = provideAuthButtonsData(),
        textActions = listOf(AuthTextActionData(AuthTextActionType.FORGOT_PASSWORD, "Forgot your password?")),
    )

    fun provideToolbarData() = ToolbarData(title = "Title")

    fun provideProfileDisplayData() = ProfileDisplayData(
        userDisplayData = UserDisplayData(name = "Ana Silva", userInitials = "AS"),
        sectionsData = listOf(
            ProfileSectionData(sectionData = listOf(ProfileButtonData(ProfileButtonId.EDIT_PROFILE, "Edit profile"))),
            ProfileSectionData("E-mail", listOf(ProfileButtonData(ProfileButtonId.EMAIL_REMINDERS, "E-mail reminders", showToggle = true))),
        ),
    )

    fun providePdCreditReportDisplayData(empty: Boolean = false) = PdCreditReportDisplayData(
        summaryData = PdCreditReportSummary("Total credits earned", "3.5", "hours", "Last updated May 5, 2027"),
        listHeaderText = "Sessions",
        listData = if (empty) listOf() else listOf(
            PdCreditReportDateHeader("Tuesday, May 4"),
            PdCreditReportSessionItem(sessionName = "Opening keynote", creditsText = "1.5 hours"),
        ),
        emptyStateMessage = if (empty) "You have not earned any PD credits at this event yet." else "",
    )

    private val sampleEvent = EventSearchItem(id = "1", title = "Sample Summit", dateRange = "May 4 - 5, 2027")

    fun provideEventSearchDisplayData() = listOf(
        EventSearchDisplayData(title = sampleEvent.title, dateRange = sampleEvent.dateRange, eventSearchItem = sampleEvent),
    )

    fun provideEventDiscoveryData() = listOf(
        EventDiscoverySection(title = "Featured", subtitle = "Picked for you", rows = 1, events = listOf(sampleEvent, sampleEvent)),
    )
}
