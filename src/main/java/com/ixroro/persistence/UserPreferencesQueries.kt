/*
 * Each getter is a plain sqldelight Query on the row with id 0, re-run for listeners on the
 * DbUserPreferences key. Each setter goes through update, which creates the row if needed, writes
 * one column and notifies that key. Before the first setter call the table can be empty, and the
 * getters then return no row.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

/**
 * The one row of DbUserPreferences (id 0): the chosen event, the signed-in user and the event
 * chosen before.
 */
public class UserPreferencesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getCurrentEventId(): Query<GetCurrentEventId> = Query(
      -1001, arrayOf("DbUserPreferences"), driver, "userPreferences.sq", "getCurrentEventId",
      "SELECT DbUserPreferences.currentEventId FROM DbUserPreferences WHERE id = 0"
  ) { cursor ->
    GetCurrentEventId(cursor.getString(0))
  }

  public fun getCurrentUserId(): Query<GetCurrentUserId> = Query(
      -1002, arrayOf("DbUserPreferences"), driver, "userPreferences.sq", "getCurrentUserId",
      "SELECT DbUserPreferences.currentUserId FROM DbUserPreferences WHERE id = 0"
  ) { cursor ->
    GetCurrentUserId(cursor.getString(0))
  }

  public fun getPreviousEventId(): Query<GetPreviousEventId> = Query(
      -1003, arrayOf("DbUserPreferences"), driver, "userPreferences.sq", "getPreviousEventId",
      "SELECT DbUserPreferences.previousEventId FROM DbUserPreferences WHERE id = 0"
  ) { cursor ->
    GetPreviousEventId(cursor.getString(0))
  }

  /**
   * Passing null clears the column.
   */
  public fun setCurrentEventId(currentEventId: String?): QueryResult<Long> = update(-1004,
      "currentEventId", currentEventId)

  public fun setCurrentUserId(currentUserId: String?): QueryResult<Long> = update(-1005,
      "currentUserId", currentUserId)

  public fun setPreviousEventId(previousEventId: String?): QueryResult<Long> = update(-1006,
      "previousEventId", previousEventId)

  private fun update(identifier: Int, column: String, value: String?): QueryResult<Long> {
    // Without this, the UPDATE below would change nothing on an empty table. OR IGNORE leaves an
    // existing row's values alone.
    driver.execute(null, "INSERT OR IGNORE INTO DbUserPreferences(id) VALUES (0)", 0)
    // column is always one of the three fixed names passed by the setters; a null value stores
    // NULL. The result carries the count of rows the UPDATE changed.
    val result = driver.execute(identifier, "UPDATE DbUserPreferences SET $column = ? WHERE id = 0", 1) {
      bindString(0, value)
    }
    // The same identifier as the UPDATE is used, and only the DbUserPreferences key is emitted.
    notifyQueries(identifier) { emit ->
      emit("DbUserPreferences")
    }
    return result
  }
}
