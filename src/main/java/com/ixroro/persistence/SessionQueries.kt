/*
 * Stores an event's sessions in DbSession, together with per-session type and filter rows in
 * DbSessionType and DbSessionFilter. Type and filter rows carry only sessionId. The event-wide
 * reads therefore join them to DbSession to filter by eventId, and deleteForEvent clears them
 * through a subquery on DbSession. Each table has a positional mapper at the bottom that mirrors
 * its insert's bind order.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class SessionQueries(
  driver: SqlDriver,
) : TableQueries(driver) {
  /**
   * Sessions with the same start time are ordered by end time, then by name.
   */
  public fun getSessionsForEvent(eventId: String): Query<DbSession> =
      BoundQuery(-1301, arrayOf("DbSession"), driver, "session.sq:getSessionsForEvent",
          "SELECT * FROM DbSession WHERE eventId = ? ORDER BY startTime, endTime, name", 1,
          { bindString(0, eventId) }, dbSessionMapper)

  public fun getSession(id: String): Query<DbSession> =
      BoundQuery(-1302, arrayOf("DbSession"), driver, "session.sq:getSession",
          "SELECT * FROM DbSession WHERE id = ?", 1,
          { bindString(0, id) }, dbSessionMapper)

  /** Sessions of the event whose name holds the text (LIKE, so case-insensitive for ASCII). */
  public fun searchSessionsForEvent(eventId: String, text: String): Query<DbSession> =
      BoundQuery(-1313, arrayOf("DbSession"), driver, "session.sq:searchSessionsForEvent",
          "SELECT * FROM DbSession WHERE eventId = ? AND name LIKE '%' || ? || '%' ORDER BY startTime, endTime, name", 2,
          { bindString(0, eventId); bindString(1, text) }, dbSessionMapper)

  /**
   * Returns only the rows keyed to this one session id, in no set order.
   */
  public fun getSessionTypes(sessionId: String): Query<DbSessionType> =
      BoundQuery(-1303, arrayOf("DbSessionType"), driver, "session.sq:getSessionTypes",
          "SELECT * FROM DbSessionType WHERE sessionId = ?", 1,
          { bindString(0, sessionId) }, dbSessionTypeMapper)

  public fun getSessionFilters(sessionId: String): Query<DbSessionFilter> =
      BoundQuery(-1304, arrayOf("DbSessionFilter"), driver, "session.sq:getSessionFilters",
          "SELECT * FROM DbSessionFilter WHERE sessionId = ?", 1,
          { bindString(0, sessionId) }, dbSessionFilterMapper)

  /**
   * This is an inner join, so type rows whose sessionId has no DbSession row are left out. Both
   * tables are listed because the query reads both.
   */
  public fun getSessionTypesForEvent(eventId: String): Query<DbSessionType> =
      BoundQuery(-1305, arrayOf("DbSessionType", "DbSession"), driver, "session.sq:getSessionTypesForEvent",
          "SELECT DbSessionType.* FROM DbSessionType " +
          "JOIN DbSession ON DbSession.id = DbSessionType.sessionId WHERE DbSession.eventId = ?", 1,
          { bindString(0, eventId) }, dbSessionTypeMapper)

  /**
   * Same shape as the type query: filter rows are matched to the event through their session's
   * eventId.
   */
  public fun getSessionFiltersForEvent(eventId: String): Query<DbSessionFilter> =
      BoundQuery(-1306, arrayOf("DbSessionFilter", "DbSession"), driver, "session.sq:getSessionFiltersForEvent",
          "SELECT DbSessionFilter.* FROM DbSessionFilter " +
          "JOIN DbSession ON DbSession.id = DbSessionFilter.sessionId " +
          "WHERE DbSession.eventId = ?", 1,
          { bindString(0, eventId) }, dbSessionFilterMapper)

  /**
   * There are 23 binds in table column order. sortType and availableSeats are Ints bound as Longs,
   * and null passes through as NULL.
   */
  public fun insert(row: DbSession): QueryResult<Long> = write(-1307, arrayOf("DbSession"),
      "INSERT OR REPLACE INTO DbSession VALUES ${createArguments(23)}", 23) {
    bindString(0, row.eventId)
    bindString(1, row.id)
    bindLong(2, row.sortType?.toLong())
    bindString(3, row.name)
    bindString(4, row.venue)
    bindString(5, row.address)
    bindString(6, row.description)
    bindLong(7, row.availableSeats?.toLong())
    bindString(8, row.rsvpUrl)
    bindLong(9, row.startTime)
    bindLong(10, row.endTime)
    bindString(11, row.sortDate)
    bindString(12, row.mediaUrl)
    bindString(13, row.videoStreamUrl)
    bindString(14, row.latitude)
    bindString(15, row.longitude)
    bindString(16, row.shortLink)
    bindString(17, row.seatStatus)
    bindString(18, row.seatsTitle)
    bindBoolean(19, row.isPinned)
    bindBoolean(20, row.isFrozen)
    bindBoolean(21, row.isSecret)
    bindString(22, row.pdCredits)
  }

  /**
   * Binds sessionId, type and value_ in column order; insertFilter below does the same for
   * filters.
   */
  public fun insertType(row: DbSessionType): QueryResult<Long> =
      write(-1308, arrayOf("DbSessionType"),
          "INSERT OR REPLACE INTO DbSessionType VALUES ${createArguments(3)}", 3) {
    bindString(0, row.sessionId)
    bindString(1, row.type)
    bindString(2, row.`value_`)
  }

  public fun insertFilter(row: DbSessionFilter): QueryResult<Long> =
      write(-1309, arrayOf("DbSessionFilter"),
          "INSERT OR REPLACE INTO DbSessionFilter VALUES ${createArguments(3)}", 3) {
    bindString(0, row.sessionId)
    bindString(1, row.type)
    bindString(2, row.`value_`)
  }

  /**
   * Unlike the other writes, this returns nothing. The three deletes share one transaction, so
   * either all of the event's session data goes or none does.
   */
  public fun deleteForEvent(eventId: String) {
    transaction {
      // Types and filters go first because their subquery looks up the event's session ids in
      // DbSession. Deleting the sessions first would leave these rows behind, unmatched.
      write(-1310, arrayOf("DbSessionType"),
          "DELETE FROM DbSessionType " +
          "WHERE sessionId IN (SELECT id FROM DbSession WHERE eventId = ?)", 1) { bindString(0, eventId) }
      write(-1311, arrayOf("DbSessionFilter"),
          "DELETE FROM DbSessionFilter " +
          "WHERE sessionId IN (SELECT id FROM DbSession WHERE eventId = ?)", 1) { bindString(0, eventId) }
      write(-1312, arrayOf("DbSession"),
          "DELETE FROM DbSession WHERE eventId = ?", 1) { bindString(0, eventId) }
    }
  }
}

/**
 * eventId (column 0) may be null, but id (column 1) is required. Columns 2 and 7 are converted
 * back to Int.
 */
private val dbSessionMapper: (SqlCursor) -> DbSession = { cursor ->
  DbSession(cursor.getString(0), cursor.getString(1)!!, cursor.getLong(2)?.toInt(),
    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
    cursor.getLong(7)?.toInt(), cursor.getString(8), cursor.getLong(9), cursor.getLong(10),
    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
    cursor.getBoolean(19), cursor.getBoolean(20), cursor.getBoolean(21), cursor.getString(22))
}

/**
 * All three columns may be null, here and in the filter mapper.
 */
private val dbSessionTypeMapper: (SqlCursor) -> DbSessionType = { cursor ->
  DbSessionType(cursor.getString(0), cursor.getString(1), cursor.getString(2))
}

private val dbSessionFilterMapper: (SqlCursor) -> DbSessionFilter = { cursor ->
  DbSessionFilter(cursor.getString(0), cursor.getString(1), cursor.getString(2))
}
