package com.ixroro.repositories.session

import com.ixroro.models.session.SessionAttendanceState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The attendance requests in progress, by session id, for every screen that shows those sessions.
 */
@Singleton
class SessionAttendanceStates @Inject constructor() {
    private val states = MutableStateFlow<Map<String, SessionAttendanceState>>(mapOf())

    fun observeAttendanceStates(): StateFlow<Map<String, SessionAttendanceState>> = states

    fun postAttendanceStateForSession(sessionAttendanceState: SessionAttendanceState) =
        states.update { it + (sessionAttendanceState.sessionId to sessionAttendanceState) }
}
