package com.ixroro.models.schedule

import com.ixroro.models.PermissionType
import com.ixroro.models.session.BaseSessionDisplayData
import com.ixroro.models.session.SessionAttendanceState

/**
 * A session row of the schedule and of session search.
 */
data class ScheduleSessionDisplayData(
    override val id: String = "",
    val name: String = "",
    val timeText: String = "",
    val venue: String = "",
    val typeText: String = "",
    val pdCredits: String = "",
    val statusText: String = "",
    override val attendanceState: SessionAttendanceState = SessionAttendanceState.None(id),
) : BaseSessionDisplayData {
    override fun withAttendanceState(sessionAttendanceState: SessionAttendanceState) =
        copy(attendanceState = sessionAttendanceState)
}

/** One day of the schedule: its title and its sessions in order. */
data class ScheduleDayData(val title: String = "", val sessions: List<ScheduleSessionDisplayData> = listOf())

data class DateTabData(val selectedIndex: Int = 0, val titles: List<String> = listOf())

data class ScheduleTabData(val selectedTab: ScheduleTab = ScheduleTab.SCHEDULE)

/** What a list without sessions says; showSignIn adds the sign-in button. */
data class ScheduleEmptyScreenData(val message: String = "", val showSignIn: Boolean = false)

data class EventFeedbackBannerData(val showBanner: Boolean = false, val text: String = "")

/** The prompts the schedule may put up: the store review and a permission request. */
data class ScheduleDialogPromptsData(
    val showAppReview: Boolean = false,
    val requestPermissions: List<PermissionType> = listOf(),
)

data class ShowSessionData(val showSession: Boolean = false, val sessionId: String = "")

/** A session type or filter value of the event, as the schedule filter offers it. */
data class ScheduleFilterItemData(val type: String = "", val value: String = "", val selected: Boolean = false)

/** The schedule tab's two lists, by day. */
data class ScheduleListsData(
    val schedule: List<ScheduleDayData> = listOf(),
    val mySchedule: List<ScheduleDayData> = listOf(),
)
