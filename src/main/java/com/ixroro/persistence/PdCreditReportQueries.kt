/*
 * Stores one PD credit report for each event and user, plus the event's credit sessions. Both
 * getters map columns by position with !!, so a null in any column throws. replace swaps all of an
 * event's data in one transaction and then notifies listeners registered on both table names.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class PdCreditReportQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getReport(eventId: String, userId: String): Query<DbPdCreditReport> = BoundQuery(-1101,
      arrayOf("DbPdCreditReport"), driver, "pdCreditReport.sq:getReport",
      "SELECT * FROM DbPdCreditReport WHERE eventId = ? AND userId = ?", 2,
      { bindString(0, eventId); bindString(1, userId) }
  ) { cursor ->
    DbPdCreditReport(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getLong(3)!!)
  }

  /**
   * Sessions come back by start time, with ties broken by sortOrder.
   */
  public fun getSessions(eventId: String): Query<DbPdCreditSession> = BoundQuery(-1102,
      arrayOf("DbPdCreditSession"), driver, "pdCreditReport.sq:getSessions",
      "SELECT * FROM DbPdCreditSession WHERE eventId = ? ORDER BY sessionStart, sortOrder", 1,
      { bindString(0, eventId) }
  ) { cursor ->
    DbPdCreditSession(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!,
        cursor.getString(3)!!, cursor.getLong(4)!!, cursor.getLong(5)!!)
  }

  /**
   * Replaces the event's report and sessions in one transaction.
   */
  public fun replace(report: DbPdCreditReport, sessions: List<DbPdCreditSession>) {
    // Both deletes match on report.eventId only. Every user's report for that event and all its
    // sessions are removed before the new rows go in. If any statement throws, the transaction
    // rolls all of it back.
    transaction {
      driver.execute(null, "DELETE FROM DbPdCreditReport WHERE eventId = ?", 1) { bindString(0, report.eventId) }
      driver.execute(null, "DELETE FROM DbPdCreditSession WHERE eventId = ?", 1) { bindString(0, report.eventId) }
      driver.execute(null, "INSERT INTO DbPdCreditReport VALUES (?, ?, ?, ?)", 4) {
        bindString(0, report.eventId)
        bindString(1, report.userId)
        bindString(2, report.totalHours)
        bindLong(3, report.lastModified)
      }
      // An empty list leaves the event with no sessions. Each session is written with its own
      // eventId field, not report.eventId.
      sessions.forEach { session ->
        driver.execute(null, "INSERT INTO DbPdCreditSession VALUES (?, ?, ?, ?, ?, ?)", 6) {
          bindString(0, session.sessionId)
          bindString(1, session.eventId)
          bindString(2, session.name)
          bindString(3, session.credits)
          bindLong(4, session.sessionStart)
          bindLong(5, session.sortOrder)
        }
      }
    }
    // This runs after the transaction block has returned, so listeners hear of both tables'
    // changes once, after the commit.
    notifyQueries(-1103) { emit ->
      emit("DbPdCreditReport")
      emit("DbPdCreditSession")
    }
  }
}
