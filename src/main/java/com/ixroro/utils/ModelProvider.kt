/*
 * Builds fixed sample objects for screen previews, one function per display model. Each call
 * returns a new object. Some functions reuse others: the auth screen data is built from the input
 * fields and buttons, the custom page from the toolbar and banner, and the session info from the
 * link text. All the event samples share one EventSearchItem, so their titles and date ranges
 * agree.
 */
package com.ixroro.utils

import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.ButtonType
import com.ixroro.models.session.details.SessionDetailsAction
import com.ixroro.models.session.details.SessionDetailsActionData
import com.ixroro.models.session.details.SessionDetailsCapacityData
import com.ixroro.models.session.details.SessionDetailsCheckInData
import com.ixroro.models.session.details.SessionDetailsDateTimeData
import com.ixroro.models.session.details.SessionDetailsFileData
import com.ixroro.models.session.details.SessionDetailsFilterTypesData
import com.ixroro.models.session.details.SessionDetailsHeaderData
import com.ixroro.models.session.details.SessionDetailsInfoData
import com.ixroro.models.session.details.SessionDetailsLocationData
import com.ixroro.models.session.details.SessionDetailsRolesData
import com.ixroro.models.session.details.SessionDetailsTypesData
import com.ixroro.models.session.details.SessionDetailsVideoStreamData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.models.survey.FeedbackOption
import com.ixroro.models.user.UserDisplayData
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthButtonType
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.auth.AuthTextActionData
import com.ixroro.models.auth.AuthTextActionType
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.event.EventDiscoverySection
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.event.EventSearchItem
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.form.InputFieldType
import com.ixroro.models.info.CustomPageDisplayData
import com.ixroro.models.info.InfoOptionAction
import com.ixroro.models.info.InfoOptionDisplayData
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.notification.NotificationData
import com.ixroro.models.notification.NotificationListData
import com.ixroro.models.profile.ProfileButtonData
import com.ixroro.models.profile.ProfileButtonId
import com.ixroro.models.profile.ProfileDisplayData
import com.ixroro.models.profile.ProfileSectionData
import com.ixroro.models.search.SearchBarData
import com.ixroro.models.user.UserListItemData
import com.ixroro.models.user.UserType
import com.ixroro.models.user.pd.PdCreditReportDateHeader
import com.ixroro.models.user.pd.PdCreditReportDisplayData
import com.ixroro.models.user.pd.PdCreditReportSessionItem
import com.ixroro.models.user.pd.PdCreditReportSummary

/**
 * Sample data for the screens' previews.
 */
object ModelProvider {
    /**
     * With hasHint set, the current text is left empty; otherwise it is filled in. The clear icon
     * is set in both cases.
     */
    fun provideSearchBarData(hasHint: Boolean = false) = SearchBarData(
        startIcon = "icon_search",
        endIcon = "icon_x",
        currentSearchText = if (hasHint) "" else "Summit",
        hintText = "Search events",
    )

    /**
     * Every text field is filled, including both button labels.
     */
    fun provideDialogDisplayData() = DialogDisplayData(
        title = "Title",
        message = "Message",
        positiveButtonText = "OK",
        negativeButtonText = "Cancel",
    )

    /**
     * Index 9 is the first letter of "terms" and the text is 14 characters long, so the pair spans
     * that last word. Changing the text means moving the range too.
     */
    fun provideLinkTextData() = LinkTextData(
        text = "Read the terms",
        indexRangesWithLinks = mapOf((9 to 14) to LinkTextData.LinkData(url = "https://example.com/terms")),
    )

    /**
     * Only the second field carries error text, so one preview shows a field with an error and one
     * without.
     */
    fun provideInputFieldData() = listOf(
        InputFieldTextData(id = "email", hint = "Email", type = InputFieldType.EMAIL),
        InputFieldTextData(id = "password", hint = "Password", type = InputFieldType.PASSWORD, errorText = "Required"),
    )

    /**
     * The first button has no icon; the second passes its icon before its text.
     */
    fun provideAuthButtonsData() = listOf(
        AuthButtonData(AuthButtonType.SIGN_IN, text = "Sign in"),
        AuthButtonData(AuthButtonType.GOOGLE, "icon_google", "Sign in with Google"),
    )

    /**
     * Reuses the fields and buttons above and adds one text action.
     */
    fun provideAuthDisplayData() = AuthDisplayData(
        headerText = "Sign in to continue",
        inputs = provideInputFieldData(),
        buttons = provideAuthButtonsData(),
        textActions = listOf(AuthTextActionData(AuthTextActionType.FORGOT_PASSWORD, "Forgot your password?")),
    )

    fun provideToolbarData() = ToolbarData(title = "Title")

    /**
     * The first section passes no header. The second has a header and a button with a toggle.
     */
    fun provideProfileDisplayData() = ProfileDisplayData(
        userDisplayData = UserDisplayData(name = "Ana Silva", userInitials = "AS"),
        sectionsData = listOf(
            ProfileSectionData(sectionData = listOf(ProfileButtonData(ProfileButtonId.EDIT_PROFILE, "Edit profile"))),
            ProfileSectionData("E-mail", listOf(ProfileButtonData(ProfileButtonId.EMAIL_REMINDERS, "E-mail reminders", showToggle = true))),
        ),
    )

    /**
     * With empty set, the list is empty and the message is filled. Otherwise the message is blank
     * and the list holds a date header followed by a session row.
     */
    fun providePdCreditReportDisplayData(empty: Boolean = false) = PdCreditReportDisplayData(
        summaryData = PdCreditReportSummary("Total credits earned", "3.5", "hours", "Last updated May 5, 2027"),
        listHeaderText = "Sessions",
        listData = if (empty) listOf() else listOf(
            PdCreditReportDateHeader("Tuesday, May 4"),
            PdCreditReportSessionItem(sessionName = "Opening keynote", creditsText = "1.5 hours"),
        ),
        emptyStateMessage = if (empty) "You have not earned any PD credits at this event yet." else "",
    )

    /**
     * Shared by every event sample below.
     */
    private val sampleEvent = EventSearchItem(id = "1", title = "Sample Summit", dateRange = "May 4 - 5, 2027")

    /**
     * The title and date range are copied from the sample, so the item and its display text match.
     */
    fun provideEventSearchDisplayData() = listOf(
        EventSearchDisplayData(title = sampleEvent.title, dateRange = sampleEvent.dateRange, eventSearchItem = sampleEvent),
    )

    /**
     * One section with rows set to 1 and the same sample event twice.
     */
    fun provideEventDiscoveryData() = listOf(
        EventDiscoverySection(title = "Featured", subtitle = "Picked for you", rows = 1, events = listOf(sampleEvent, sampleEvent)),
    )

    fun provideEventBannerData() = EventBannerData(eventName = sampleEvent.title, message = "Welcome to the summit!")

    /**
     * The three options open a custom page, show an indicator with no action, and open the speaker
     * list.
     */
    fun provideInfoOptionDisplayData() = listOf(
        InfoOptionDisplayData("Wi-Fi and travel", "icon_info", action = InfoOptionAction.CustomPage("1")),
        InfoOptionDisplayData("Notifications", "icon_notification", showIndicator = true),
        InfoOptionDisplayData("Speakers", "icon_account", action = InfoOptionAction.UserList(UserType.Speaker)),
    )

    /**
     * The arguments are positional: toolbar, banner, then an HTML body.
     */
    fun provideCustomPageDisplayData() = CustomPageDisplayData(provideToolbarData(), provideEventBannerData(), "<p>Be kind.</p>")

    /**
     * One notification with an HTML body and a fixed creation value.
     */
    fun provideNotificationsData() = listOf(
        NotificationListData(NotificationData("Room change", "<p>Coaching moved to Room B.</p>"), created = 1901952000),
    )

    /**
     * A single person row with an id, a name, initials and an info line.
     */
    fun provideUserListItemData(): List<UserListItemData> = listOf(
        UserListItemData.UserItemData(UserDisplayData("1", "Maya Chen", userInitials = "MC", info = "Researcher, Open School")),
    )

    /**
     * Its color string matches the types sample's, and capacity is set to show.
     */
    fun provideSessionDetailsHeaderData() = SessionDetailsHeaderData(
        sessionColorString = "#FFC107", title = "Opening keynote", headerType = "Keynote", pdCredits = "1.0",
        capacityData = SessionDetailsCapacityData(show = true, displayText = "Filling up"),
    )

    /**
     * Reuses the link text sample as the address.
     */
    fun provideSessionDetailsInfoData() = SessionDetailsInfoData(
        timeData = SessionDetailsDateTimeData(displayDate = "Wednesday, April 10", displayTime = "9:00 AM - 10:00 AM"),
        locationData = SessionDetailsLocationData(venue = "Main Hall", address = provideLinkTextData()),
        description = "<p>Why learning never stops.</p>",
        files = listOf(SessionDetailsFileData(name = "slides.pdf")),
    )

    /**
     * Only the action text is set.
     */
    fun provideSessionDetailsCheckInData() = SessionDetailsCheckInData(actionText = "Check in")

    /**
     * Only the stream URL is set.
     */
    fun provideSessionDetailsVideoStreamData() = SessionDetailsVideoStreamData(url = "https://video.example")

    /**
     * One role group with one person.
     */
    fun provideSessionDetailsRolesData() = listOf(
        SessionDetailsRolesData(header = "Speakers", itemData = listOf(UserDisplayData(name = "Maya Chen", userInitials = "MC"))),
    )

    fun provideSessionDetailsTypesData() = SessionDetailsTypesData(
        colorString = "#FFC107", displayText = "Keynote", subtypes = listOf(SessionDetailsFilterTypesData("Track", "General")),
    )

    /**
     * The add action on a main button.
     */
    fun provideSessionDetailsMainActionData() = SessionDetailsActionData(SessionDetailsAction.ADD, ButtonType.MAIN, "Add to my schedule")

    /**
     * Two options, with free text input allowed.
     */
    fun provideFeedbackDisplayData() = FeedbackDisplayData(
        title = "How was it?",
        options = listOf(FeedbackOption("1", "Poor", "icon_feedback_1"), FeedbackOption("2", "Great", "icon_feedback_4")),
        inputData = InputFieldTextData(hint = "Anything to add?"),
        allowInput = true,
    )
}
