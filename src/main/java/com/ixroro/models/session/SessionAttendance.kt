package com.ixroro.models.session

/**
 * Where the user's attendance of one session stands, including a request in progress.
 */
sealed class SessionAttendanceState(val sessionId: String) {
    class None(sessionId: String) : SessionAttendanceState(sessionId)
    class Attending(sessionId: String) : SessionAttendanceState(sessionId)
    class NotAttending(sessionId: String) : SessionAttendanceState(sessionId)
    class AddingAttendance(sessionId: String, val displayString: String) : SessionAttendanceState(sessionId)
    class RemovingAttendance(sessionId: String, val displayString: String) : SessionAttendanceState(sessionId)

    fun isAttending(): Boolean = this is Attending
}

/**
 * The backend's status of a session in the user's schedule.
 */
enum class UserSessionStatus(val value: String) {
    ATTENDING("attending"), WAITLISTED("waitlisted");

    companion object {
        fun fromValue(value: String?): UserSessionStatus = entries.firstOrNull { it.value == value } ?: ATTENDING
    }
}

data class UserSession(val sessionId: String, val status: UserSessionStatus)

/**
 * A session as a screen shows it; attendance toggling works on any of them.
 */
interface BaseSessionDisplayData {
    val id: String
    val attendanceState: SessionAttendanceState

    fun withAttendanceState(sessionAttendanceState: SessionAttendanceState): BaseSessionDisplayData
}

/**
 * The same session data in its own type, with the attendance state replaced.
 */
@Suppress("UNCHECKED_CAST")
fun <T : BaseSessionDisplayData> T.copyAttendanceSession(sessionAttendanceState: SessionAttendanceState): T =
    withAttendanceState(sessionAttendanceState) as T
