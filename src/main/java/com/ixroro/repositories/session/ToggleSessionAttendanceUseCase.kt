/*
 * Adds or removes the signed-in user's attendance at a session, picking the branch from the
 * attendance state the session already carries. Each branch runs in a scoped coroutine. It reads
 * the current event and user ids from preferences, takes the passed config or fetches one, and
 * checks sign-in, schedule freeze and a blank event id. It then posts an in-progress copy of the
 * session both to the caller and to the shared SessionAttendanceStates. Next it writes to the
 * user-session and person-role repositories inside a performance trace, and finally posts the
 * outcome and resets the shared state for that session to None.
 */
package com.ixroro.repositories.session

import com.ixroro.models.auth.RequireAuthError
import com.ixroro.models.config.EventConfig
import com.ixroro.models.session.BaseSessionDisplayData
import com.ixroro.models.session.SessionAttendanceState
import com.ixroro.models.session.UserSessionStatus
import com.ixroro.models.session.copyAttendanceSession
import com.ixroro.models.user.PersonRole
import com.ixroro.models.user.UserType
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.ScopedUseCase
import com.ixroro.repositories.config.BaseGetEventConfigUseCase
import com.ixroro.repositories.config.EventConfigRepository
import com.ixroro.repositories.person.role.PersonRoleRepository
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.utils.BasePerformanceTracker
import com.ixroro.utils.log.Logger
import com.ixroro.utils.scoping.BaseScopeProvider

import javax.inject.Inject

/**
 * The three override vals satisfy members required by ScopedUseCase and BaseGetEventConfigUseCase.
 * getEventConfigOptional and launchScopedCoroutine are inherited from those supertypes rather than
 * defined here.
 */
class ToggleSessionAttendanceUseCase @Inject constructor(
    override val eventConfigRepository: EventConfigRepository,
    private val personRoleRepository: PersonRoleRepository,
    private val profileRepository: ProfileRepository,
    override val userPreferencesRepository: UserPreferencesRepository,
    private val userSessionsRepository: UserSessionRepository,
    private val performanceTracker: BasePerformanceTracker,
    override val scopeProvider: BaseScopeProvider,
    private val sessionAttendanceStates: SessionAttendanceStates
) : ScopedUseCase(), BaseGetEventConfigUseCase {

    /**
     * Returns at once; the outcome reaches the caller only through resultAction. The branch rests
     * solely on sessionData's current state, with no fresh repository read, so a stale display
     * object sends the request the wrong way.
     */
    fun <T : BaseSessionDisplayData> toggleSessionAttendance(
        sessionData: T,
        eventConfig: EventConfig? = null,
        resultAction: ResultAction<T>
    ) {
        if (!sessionData.attendanceState.isAttending()) {
            addSessionForCurrentEventToUserSessions(
                sessionData = sessionData,
                eventConfig = eventConfig,
                resultAction = resultAction
            )
        } else {
            removeSessionFromUserSessions(
                sessionData = sessionData,
                eventConfig = eventConfig,
                resultAction = resultAction
            )
        }
    }

    private fun <T : BaseSessionDisplayData> addSessionForCurrentEventToUserSessions(
        sessionData: T,
        eventConfig: EventConfig? = null,
        resultAction: ResultAction<T>
    ) = launchScopedCoroutine {
        try {
            val currentEventId = userPreferencesRepository.getCurrentEventId()
            val currentUserId = userPreferencesRepository.getCurrentUserId()
            // An explicit eventConfig wins. If it is null, the fetched config may also be null,
            // and then the freeze check below treats the event as not frozen.
            val config = eventConfig ?: getEventConfigOptional()

            // The sign-in and freeze checks return before any in-progress state is posted, so they
            // leave the shared state for this session untouched.
            if (!profileRepository.isSignedIn()) {
                resultAction.postError(RequireAuthError())
                return@launchScopedCoroutine
            }
            // Comparing with true makes a null config, eventPrivacy or freezeSchedule count as not
            // frozen.
            if (config?.eventPrivacy?.freezeSchedule == true) {
                resultAction.postError(Throwable("Scheduling for this event has been frozen. Please contact the organizer for more information."))
                return@launchScopedCoroutine
            }
            // isBlank rejects empty and whitespace-only ids alike. The error is logged and posted,
            // then the shared state is reset.
            if (currentEventId.isBlank()) {
                Throwable("No current event for add session")
                    .also { Logger.logError(it) }
                    .run { resultAction.postError(this) }
                postFinishedAttendanceRequest(sessionData.id)
                return@launchScopedCoroutine
            }
            // The same in-progress state goes to two places: to the caller as a copied session,
            // and to the shared store keyed by session id so other observers of that session see
            // it too.
            resultAction.postNext(
                sessionData.copyAttendanceSession(
                    sessionAttendanceState = SessionAttendanceState.AddingAttendance(
                        sessionId = sessionData.id,
                        displayString = "Adding session to your schedule"
                    )
                )
            )
            sessionAttendanceStates.postAttendanceStateForSession(
                SessionAttendanceState.AddingAttendance(
                    sessionId = sessionData.id,
                    displayString = "Adding session to your schedule"
                )
            )

            // The start and end names must match. If either repository call throws, endTracking is
            // skipped and control jumps to the catch block.
            performanceTracker.startNewTracking("AddMySession_v2")
            userSessionsRepository.addSessionForEventToUserSessions(
                eventId = currentEventId,
                sessionId = sessionData.id,
                userId = currentUserId
            )
            // The user-session write comes first and the Attendee role second. If the role save
            // fails, the user session stays added while the catch posts a critical error.
            saveSessionAttendance(
                eventId = currentEventId,
                sessionId = sessionData.id,
                personId = currentUserId
            )
            performanceTracker.endTracking("AddMySession_v2")

            // Read after the writes, so the status reflects what the repository stored for this
            // request.
            val isWaitlisted = checkIfWaitlisted(sessionData.id)
            val data = sessionData.copyAttendanceSession(
                sessionAttendanceState = SessionAttendanceState.Attending(
                    sessionData.id
                )
            )
            // A waitlisted result is posted as an error that still carries the Attending copy, so
            // the caller gets the updated session along with the message. The generic text is used
            // when the config or its string is missing.
            if (isWaitlisted) {
                resultAction.postError(
                    Throwable(config?.strings?.ticketingMessageWaitlisted ?: "Failed to save session to your schedule. Please try again"),
                    data
                )
                postFinishedAttendanceRequest(sessionData.id)
                return@launchScopedCoroutine
            }
            resultAction.postSuccess(data)
            postFinishedAttendanceRequest(sessionData.id)
        } catch (e: Throwable) {
            Logger.logError(e)
            resultAction.postError(e, isCritical = true)
            postFinishedAttendanceRequest(sessionData.id)
        }
    }

    /**
     * Mirrors the add flow with the RemovingAttendance and NotAttending states. Here the
     * user-session removal takes no event id, while the role deletion does.
     */
    private fun <T : BaseSessionDisplayData> removeSessionFromUserSessions(
        sessionData: T,
        eventConfig: EventConfig? = null,
        resultAction: ResultAction<T>
    ) = launchScopedCoroutine {
        try {
            val currentEventId = userPreferencesRepository.getCurrentEventId()
            val currentUserId = userPreferencesRepository.getCurrentUserId()
            val config = eventConfig ?: getEventConfigOptional()

            if (!profileRepository.isSignedIn()) {
                resultAction.postError(RequireAuthError())
                return@launchScopedCoroutine
            }
            if (config?.eventPrivacy?.freezeSchedule == true) {
                resultAction.postError(Throwable("Scheduling for this event has been frozen. Please contact the organizer for more information."))
                return@launchScopedCoroutine
            }
            if (currentEventId.isBlank()) {
                Throwable("No current event for remove session")
                    .also { Logger.logError(it) }
                    .run { resultAction.postError(this) }
                postFinishedAttendanceRequest(sessionData.id)
                return@launchScopedCoroutine
            }
            resultAction.postNext(
                sessionData.copyAttendanceSession(
                    sessionAttendanceState = SessionAttendanceState.RemovingAttendance(
                        sessionId = sessionData.id,
                        displayString = "Removing session from your schedule"
                    )
                )
            )
            sessionAttendanceStates.postAttendanceStateForSession(
                SessionAttendanceState.RemovingAttendance(
                    sessionId = sessionData.id,
                    displayString = "Removing session from your schedule"
                )
            )

            performanceTracker.startNewTracking("RemoveMySession_v2")
            userSessionsRepository.removeSessionFromUserSessions(
                sessionId = sessionData.id,
                userId = currentUserId
            )
            deleteSessionAttendance(
                eventId = currentEventId,
                sessionId = sessionData.id,
                personId = currentUserId
            )
            performanceTracker.endTracking("RemoveMySession_v2")

            // Unlike adding, removal has no waitlist check; it reports NotAttending once both
            // deletions complete.
            resultAction.postSuccess(
                sessionData.copyAttendanceSession(
                    sessionAttendanceState = SessionAttendanceState.NotAttending(
                        sessionData.id
                    )
                )
            )
            postFinishedAttendanceRequest(sessionData.id)
        } catch (e: Throwable) {
            Logger.logError(e)
            resultAction.postError(e, isCritical = true)
            postFinishedAttendanceRequest(sessionData.id)
        }
    }

    /**
     * Save and delete build the PersonRole with the same fixed trailing arguments, -1 and an empty
     * string. Because of this, the deletion targets a value equal field for field to the one that
     * was saved.
     */
    private suspend fun saveSessionAttendance(eventId: String, sessionId: String, personId: String) {
        personRoleRepository.savePersonRole(
            PersonRole(
                eventId,
                sessionId,
                personId,
                UserType.Attendee.role,
                -1,
                ""
            )
        )
    }

    private suspend fun deleteSessionAttendance(eventId: String, sessionId: String, personId: String) {
        personRoleRepository.deleteForPersonForRoleForSession(
            PersonRole(
                eventId,
                sessionId,
                personId,
                UserType.Attendee.role,
                -1,
                ""
            )
        )
    }

    /**
     * Reads the user id from preferences again instead of receiving it. If no user session is
     * found, the result is false.
     */
    private suspend fun checkIfWaitlisted(sessionId: String): Boolean {
        val currentUserId = userPreferencesRepository.getCurrentUserId()
        return userSessionsRepository.getUserSessionForUser(sessionId, currentUserId)?.status == UserSessionStatus.WAITLISTED
    }

    /**
     * Posting None for the id signals that no attendance request is still in flight for that
     * session.
     */
    private fun postFinishedAttendanceRequest(sessionId: String) {
        sessionAttendanceStates.postAttendanceStateForSession(
            sessionAttendanceState = SessionAttendanceState.None(
                sessionId = sessionId
            )
        )
    }
}
