/*
 * Keeps the user's sessions in step with the backend. Add and remove call SessionApi first and
 * only then write the database, so a failing call throws before any local change. Reads come from
 * the user session table, either once or as a flow that re-emits when the table changes.
 */
package com.ixroro.repositories.session

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.ixroro.models.session.UserSession
import com.ixroro.models.session.UserSessionStatus
import com.ixroro.network.session.SessionApi
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbUserSession
import com.ixroro.persistence.UserSessionQueries
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The signed-in user's schedule: changed on the backend first, then kept in the database.
 */
class UserSessionRepository @Inject constructor(
    private val sessionApi: SessionApi,
    private val database: Database,
) {
    /**
     * A getter, so the queries are taken from the database on each use.
     */
    private val queries: UserSessionQueries get() = database.userSessionQueries

    /** The backend answers with the status, "waitlisted" when the session is full. */
    suspend fun addSessionForEventToUserSessions(eventId: String, sessionId: String, userId: String) {
        // The status is null when the answer has no result; the row is stored with it anyway.
        val status = sessionApi.addSession(sessionId).result?.status
        withContext(Dispatchers.IO) { queries.insert(DbUserSession(userId, eventId, sessionId, status)) }
    }

    suspend fun removeSessionFromUserSessions(sessionId: String, userId: String) {
        sessionApi.removeSession(sessionId)
        withContext(Dispatchers.IO) { queries.delete(sessionId, userId) }
    }

    suspend fun getUserSessionForUser(sessionId: String, userId: String): UserSession? = withContext(Dispatchers.IO) {
        queries.getUserSession(sessionId, userId).executeAsOneOrNull()?.toUserSession()
    }

    fun observeUserSessions(userId: String, eventId: String): Flow<List<UserSession>> =
        queries.getUserSessions(userId, eventId).asFlow().mapToList(Dispatchers.IO).map { rows -> rows.map { it.toUserSession() } }

    /**
     * A null session id becomes the empty string.
     */
    private fun DbUserSession.toUserSession() = UserSession(sessionId.orEmpty(), UserSessionStatus.fromValue(status))
}
