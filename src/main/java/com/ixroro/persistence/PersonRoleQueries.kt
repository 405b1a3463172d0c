/*
 * Holds DbPersonRole, the rows that tie a person to an event and a session in a role, with an
 * optional custom order and level. Reads select by event, session or person; two of them return
 * only personId and role pairs. customOrder is an Int in the model but travels through SQL as a
 * Long, and is converted on each side.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PersonRoleQueries(
  driver: SqlDriver,
) : TableQueries(driver) {
  /**
   * Rows with a null customOrder sort before all others, because SQLite puts NULL first in
   * ascending order.
   */
  public fun getRolesForEvent(eventId: String): Query<DbPersonRole> =
      BoundQuery(-1501, arrayOf("DbPersonRole"), driver, "personRole.sq:getRolesForEvent",
          "SELECT * FROM DbPersonRole WHERE eventId = ? ORDER BY customOrder", 1,
          { bindString(0, eventId) }, dbPersonRoleMapper)

  public fun getRolesForSession(eventId: String, sessionId: String): Query<DbPersonRole> =
      BoundQuery(-1502, arrayOf("DbPersonRole"), driver, "personRole.sq:getRolesForSession",
          "SELECT * FROM DbPersonRole WHERE eventId = ? AND sessionId = ? ORDER BY customOrder", 2,
          { bindString(0, eventId); bindString(1, sessionId) }, dbPersonRoleMapper)

  /**
   * There is no ORDER BY, so the row order is whatever SQLite returns.
   */
  public fun getRolesForPerson(eventId: String, personId: String): Query<DbPersonRole> =
      BoundQuery(-1503, arrayOf("DbPersonRole"), driver, "personRole.sq:getRolesForPerson",
          "SELECT * FROM DbPersonRole WHERE eventId = ? AND personId = ?", 2,
          { bindString(0, eventId); bindString(1, personId) }, dbPersonRoleMapper)

  /**
   * DISTINCT collapses a person who holds the same role in several sessions of the event into one
   * pair. The per-session query below has no DISTINCT.
   */
  public fun getAllRolesForPeopleForEvent(eventId: String): Query<GetAllRolesForPeopleForEvent> =
      BoundQuery(-1504, arrayOf("DbPersonRole"), driver, "personRole.sq:getAllRolesForPeopleForEvent",
          "SELECT DISTINCT personId, role FROM DbPersonRole WHERE eventId = ?", 1,
          { bindString(0, eventId) }
      ) { cursor ->
        GetAllRolesForPeopleForEvent(cursor.getString(0)!!, cursor.getString(1)!!)
      }

  public fun getAllRolesForPeopleForSession(eventId: String, sessionId: String):
      Query<GetAllRolesForPeopleForSession> =
      BoundQuery(-1505, arrayOf("DbPersonRole"), driver, "personRole.sq:getAllRolesForPeopleForSession",
          "SELECT personId, role FROM DbPersonRole WHERE eventId = ? AND sessionId = ?", 2,
          { bindString(0, eventId); bindString(1, sessionId) }
      ) { cursor ->
        GetAllRolesForPeopleForSession(cursor.getString(0)!!, cursor.getString(1)!!)
      }

  public fun insert(row: DbPersonRole): QueryResult<Long> = write(-1506, arrayOf("DbPersonRole"),
      "INSERT OR REPLACE INTO DbPersonRole VALUES ${createArguments(6)}", 6) {
    bindString(0, row.eventId)
    bindString(1, row.sessionId)
    bindString(2, row.personId)
    bindString(3, row.role)
    // A null customOrder stays null through ?.toLong() and is bound as NULL.
    bindLong(4, row.customOrder?.toLong())
    bindString(5, row.level)
  }

  /**
   * All four values must match. The same person and role in another session of the event stays.
   */
  public fun delete(eventId: String, sessionId: String, personId: String, role: String):
      QueryResult<Long> = write(-1507, arrayOf("DbPersonRole"),
      "DELETE FROM DbPersonRole WHERE eventId = ? AND sessionId = ? AND personId = ? AND role = ?", 4) {
    bindString(0, eventId)
    bindString(1, sessionId)
    bindString(2, personId)
    bindString(3, role)
  }

  public fun deleteForEvent(eventId: String): QueryResult<Long> =
      write(-1508, arrayOf("DbPersonRole"),
          "DELETE FROM DbPersonRole WHERE eventId = ?", 1) {
    bindString(0, eventId)
  }
}

/**
 * The first four columns must be non-null or !! throws; customOrder and level may be null.
 */
private val dbPersonRoleMapper: (SqlCursor) -> DbPersonRole = { cursor ->
  DbPersonRole(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!,
    cursor.getString(3)!!, cursor.getLong(4)?.toInt(), cursor.getString(5))
}
