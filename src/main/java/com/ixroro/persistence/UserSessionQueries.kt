/*
 * Records a user's status for sessions in DbUserSession, one row per user, event and session.
 * Reads look up by user and event, or by session and user. Deletes remove either one user's
 * session row or everything for an event. The mapper reads all four columns as nullable strings,
 * in the order insert binds them.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class UserSessionQueries(
  driver: SqlDriver,
) : TableQueries(driver) {
  public fun getUserSessions(userId: String, eventId: String): Query<DbUserSession> =
      BoundQuery(-1601, arrayOf("DbUserSession"), driver, "userSession.sq:getUserSessions",
          "SELECT * FROM DbUserSession WHERE userId = ? AND eventId = ?", 2,
          { bindString(0, userId); bindString(1, eventId) }, dbUserSessionMapper)

  /**
   * Matches on sessionId and userId without eventId, so the session id alone selects the event.
   */
  public fun getUserSession(sessionId: String, userId: String): Query<DbUserSession> =
      BoundQuery(-1602, arrayOf("DbUserSession"), driver, "userSession.sq:getUserSession",
          "SELECT * FROM DbUserSession WHERE sessionId = ? AND userId = ?", 2,
          { bindString(0, sessionId); bindString(1, userId) }, dbUserSessionMapper)

  /**
   * Binds userId, eventId, sessionId and status in column order. On a key conflict the existing
   * row is replaced, not duplicated.
   */
  public fun insert(row: DbUserSession): QueryResult<Long> = write(-1603, arrayOf("DbUserSession"),
      "INSERT OR REPLACE INTO DbUserSession VALUES ${createArguments(4)}", 4) {
    bindString(0, row.userId)
    bindString(1, row.eventId)
    bindString(2, row.sessionId)
    bindString(3, row.status)
  }

  /**
   * Removes only this user's row for the session; other users' rows for the same session stay.
   */
  public fun delete(sessionId: String, userId: String): QueryResult<Long> =
      write(-1604, arrayOf("DbUserSession"),
          "DELETE FROM DbUserSession WHERE sessionId = ? AND userId = ?", 2) {
    bindString(0, sessionId)
    bindString(1, userId)
  }

  public fun deleteForEvent(eventId: String): QueryResult<Long> =
      write(-1605, arrayOf("DbUserSession"),
          "DELETE FROM DbUserSession WHERE eventId = ?", 1) {
    bindString(0, eventId)
  }
}

/**
 * No column is required, so rows with nulls map without throwing.
 */
private val dbUserSessionMapper: (SqlCursor) -> DbUserSession = { cursor ->
  DbUserSession(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3))
}
