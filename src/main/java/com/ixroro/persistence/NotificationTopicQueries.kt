/*
 * Reads, writes and clears the notification topics stored for each event in DbNotificationTopic.
 * Each method builds one statement with bound parameters. The mapper at the bottom turns a result
 * row into a DbNotificationTopic by column position, in the same order that insert binds them.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class NotificationTopicQueries(
  driver: SqlDriver,
) : TableQueries(driver) {
  public fun getTopics(eventId: String): Query<DbNotificationTopic> =
      BoundQuery(-1801, arrayOf("DbNotificationTopic"), driver, "notificationTopic.sq:getTopics",
          "SELECT * FROM DbNotificationTopic WHERE eventId = ? ORDER BY name", 1,
          { bindString(0, eventId) }, dbNotificationTopicMapper)

  /**
   * The statement names no columns, so binds 0–3 must stay in the table's column order. Whether an
   * existing row is overwritten depends on the table's key constraints.
   */
  public fun insert(row: DbNotificationTopic): QueryResult<Long> =
      write(-1802, arrayOf("DbNotificationTopic"),
          "INSERT OR REPLACE INTO DbNotificationTopic VALUES ${createArguments(4)}", 4) {
    bindString(0, row.id)
    bindString(1, row.eventId)
    bindString(2, row.type)
    bindString(3, row.name)
  }

  public fun deleteForEvent(eventId: String): QueryResult<Long> =
      write(-1803, arrayOf("DbNotificationTopic"),
          "DELETE FROM DbNotificationTopic WHERE eventId = ?", 1) {
    bindString(0, eventId)
  }
}

/**
 * id and eventId must be non-null or !! throws; type and name may be null.
 */
private val dbNotificationTopicMapper: (SqlCursor) -> DbNotificationTopic = { cursor ->
  DbNotificationTopic(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2),
    cursor.getString(3))
}
