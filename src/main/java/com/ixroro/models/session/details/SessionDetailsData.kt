/*
 * Display models for the session details screen, one per part: header, info, check-in, stream,
 * roles, types and the main action. Every field has a default, so each part can be built empty.
 * SessionDetailsAttendanceData holds only the session id and attendance state. It implements
 * BaseSessionDisplayData so attendance updates can swap its state through copyAttendanceSession.
 */
package com.ixroro.models.session.details

import com.ixroro.models.app.ButtonType
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.session.BaseSessionDisplayData
import com.ixroro.models.session.SessionAttendanceState
import com.ixroro.models.user.UserDisplayData

/** The session details screen's header: colour, title, capacity badge and markers. */
data class SessionDetailsHeaderData(
    val sessionColorString: String = "",
    val title: String = "",
    val isPinned: Boolean = false,
    val isFrozen: Boolean = false,
    val headerType: String = "",
    val pdCredits: String = "",
    val capacityData: SessionDetailsCapacityData = SessionDetailsCapacityData(),
)

/**
 * show decides whether the capacity badge appears, and displayText is its label.
 */
data class SessionDetailsCapacityData(val show: Boolean = false, val displayText: String = "")

/**
 * The body of the details screen: date and time, place, evaluation label, description, media URL
 * and attached files.
 */
data class SessionDetailsInfoData(
    val timeData: SessionDetailsDateTimeData = SessionDetailsDateTimeData(),
    val locationData: SessionDetailsLocationData = SessionDetailsLocationData(),
    val evaluationLabel: String = "",
    val description: String = "",
    val mediaUrl: String = "",
    val files: List<SessionDetailsFileData> = listOf(),
)

data class SessionDetailsDateTimeData(val displayDate: String = "", val displayTime: String = "")

/**
 * The address is LinkTextData, so parts of it can be links.
 */
data class SessionDetailsLocationData(val venue: String = "", val address: LinkTextData = LinkTextData())

/**
 * An attached file: the name to list and the URL that opens it.
 */
data class SessionDetailsFileData(val name: String = "", val url: String = "")

/** A non-blank actionText shows the check-in button; else a non-blank message shows. */
data class SessionDetailsCheckInData(val actionText: String = "", val message: String = "")

/** A non-blank message shows instead of the stream button. */
data class SessionDetailsVideoStreamData(val url: String = "", val message: String = "")

/**
 * One role group of the session: its header above the people in it.
 */
data class SessionDetailsRolesData(val header: String = "", val itemData: List<UserDisplayData> = listOf())

/**
 * A session type with its colour, its label and the filter subtypes listed under it.
 */
data class SessionDetailsTypesData(
    val colorString: String = "",
    val displayText: String = "",
    val subtypes: List<SessionDetailsFilterTypesData> = listOf(),
)

data class SessionDetailsFilterTypesData(val title: String = "", val value: String? = null)

/**
 * The main button: what it does, whether it is drawn as MAIN or WARNING, and its text.
 */
data class SessionDetailsActionData(
    val action: SessionDetailsAction = SessionDetailsAction.NONE,
    val buttonType: ButtonType = ButtonType.MAIN,
    val buttonText: String = "",
)

enum class SessionDetailsAction { NONE, ADD, REMOVE }

/** The shown session's attendance, as ToggleSessionAttendanceUseCase takes it. */
data class SessionDetailsAttendanceData(
    override val id: String = "",
    override val attendanceState: SessionAttendanceState = SessionAttendanceState.None(id),
) : BaseSessionDisplayData {
    /**
     * Replaces only the attendance state; the id stays the same.
     */
    override fun withAttendanceState(sessionAttendanceState: SessionAttendanceState) =
        copy(attendanceState = sessionAttendanceState)
}
