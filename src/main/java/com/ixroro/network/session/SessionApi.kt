/*
 * Wraps the session endpoints of the current event. Reads of sessions, the user's schedule,
 * check-in status and surveys go out as GETs, and changes go out as POSTs whose JSON body is built
 * from NetworkBodyParam keys. Methods that need an answer use sendRequestForResult with the
 * expected result type, while removeSession and submitFeedbackSurvey use sendRequest and return
 * nothing. Only addSession and removeSession pass analyticsParams, each carrying the session id.
 */
package com.ixroro.network.session

import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkApi
import com.ixroro.network.base.NetworkBodyParam
import com.ixroro.network.base.NetworkClient
import com.ixroro.network.base.NetworkEndpoint
import com.ixroro.network.base.NetworkMethod
import com.ixroro.network.base.NetworkQueryParam
import com.ixroro.network.base.NetworkResponse
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.TimeBuilder
import javax.inject.Inject

/**
 * The current event's sessions, the signed-in user's schedule, check-in and feedback.
 */
class SessionApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * Fetches every session of the event in one call. No paging parameter is sent, so the whole
     * list arrives in a single envelope.
     */
    suspend fun fetchSessions(): NetworkResponse<List<NetworkSession>> =
        sendRequestForResult(method = NetworkMethod.GET, endpoint = NetworkEndpoint.FETCH_SESSIONS)

    /**
     * Returns only session ids and statuses. The session details come from fetchSessions.
     */
    suspend fun fetchUserSessions(): NetworkResponse<List<NetworkUserSession>> =
        sendRequestForResult(method = NetworkMethod.GET, endpoint = NetworkEndpoint.FETCH_USER_SESSIONS)

    /** The answer's status is "waitlisted" when the session is full. */
    suspend fun addSession(sessionId: String): NetworkResponse<NetworkUserSession> =
        sendRequestForResult(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.ADD_SESSION,
            bodyParams = mapOf(NetworkBodyParam.SESSION_ID to sessionId),
            analyticsParams = mapOf("session_id" to sessionId)
        )

    /**
     * Unlike addSession, this returns nothing, so the caller does not learn the resulting status.
     * fetchUserSessions shows the schedule after the change.
     */
    suspend fun removeSession(sessionId: String) {
        sendRequest(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.REMOVE_SESSION,
            bodyParams = mapOf(NetworkBodyParam.SESSION_ID to sessionId),
            analyticsParams = mapOf("session_id" to sessionId)
        )
    }

    /**
     * Checking in is a POST to the same path that fetchSessionCheckInStatus reads with a GET. Here
     * the session id goes in the JSON body, while there it goes in the query.
     */
    suspend fun checkInToSession(sessionId: String): NetworkResponse<NetworkCheckInStatus> =
        sendRequestForResult(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.CHECK_IN_TO_SESSION,
            bodyParams = mapOf(NetworkBodyParam.SESSION_ID to sessionId)
        )

    /**
     * For example, sessionId "s1" is sent as session_id=s1 in the query string. No analytics
     * parameters are passed.
     */
    suspend fun fetchSessionCheckInStatus(sessionId: String): NetworkResponse<NetworkCheckInStatus> =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.FETCH_SESSION_CHECK_IN_STATUS,
            queryParams = mapOf(NetworkQueryParam.SESSION_ID to sessionId)
        )

    /** A blank session id asks for the event's own survey. */
    suspend fun fetchFeedbackSurvey(sessionId: String): NetworkResponse<NetworkFeedbackSurvey> =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.FETCH_FEEDBACK_SURVEY,
            queryParams = mapOf(NetworkQueryParam.SESSION_ID to sessionId)
        )

    /** A second answer to the same survey gives a 409. */
    suspend fun submitFeedbackSurvey(sessionId: String, optionId: String, comment: String) {
        // All three values are always sent, even when they are blank. For example, an empty
        // comment is sent as "comment": "" rather than left out, which differs from updateUser,
        // where nulls are dropped.
        sendRequest(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.SUBMIT_FEEDBACK_SURVEY,
            bodyParams = mapOf(
                NetworkBodyParam.SESSION_ID to sessionId,
                NetworkBodyParam.OPTION_ID to optionId,
                NetworkBodyParam.COMMENT to comment
            )
        )
    }
}
