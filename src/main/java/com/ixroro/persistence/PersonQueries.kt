/*
 * Keeps people in DbPerson. A person belongs to an event only through rows in DbPersonRole, which
 * the event-wide reads and the delete reach through a subquery on personId. Reads map the 22
 * columns by position with dbPersonMapper and insert binds them in the same order, so the two
 * lists must change together.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PersonQueries(
  driver: SqlDriver,
) : TableQueries(driver) {
  /**
   * A person with several roles in the event still appears once, because IN matches each DbPerson
   * row at most once.
   */
  public fun getPeopleForEvent(eventId: String): Query<DbPerson> =
      BoundQuery(-1401, arrayOf("DbPerson", "DbPersonRole"), driver, "person.sq:getPeopleForEvent",
          "SELECT * FROM DbPerson " +
          "WHERE id IN (SELECT personId FROM DbPersonRole WHERE eventId = ?) ORDER BY name", 1,
          { bindString(0, eventId) }, dbPersonMapper)

  /**
   * Only people with this exact role in the event are returned, once each however many sessions
   * they hold it in.
   */
  public fun getPeopleForRole(eventId: String, role: String): Query<DbPerson> =
      BoundQuery(-1402, arrayOf("DbPerson", "DbPersonRole"), driver, "person.sq:getPeopleForRole",
          "SELECT * FROM DbPerson " +
          "WHERE id IN (SELECT personId FROM DbPersonRole WHERE eventId = ? AND role = ?) " +
          "ORDER BY name", 2,
          { bindString(0, eventId); bindString(1, role) }, dbPersonMapper)

  public fun getPerson(id: String): Query<DbPerson> =
      BoundQuery(-1403, arrayOf("DbPerson"), driver, "person.sq:getPerson",
          "SELECT * FROM DbPerson WHERE id = ?", 1,
          { bindString(0, id) }, dbPersonMapper)

  public fun insert(row: DbPerson): QueryResult<Long> = write(-1404, arrayOf("DbPerson"),
      "INSERT OR REPLACE INTO DbPerson VALUES ${createArguments(22)}", 22) {
    bindString(0, row.id)
    bindString(1, row.chatUserId)
    bindString(2, row.username)
    bindString(3, row.name)
    bindString(4, row.firstName)
    bindString(5, row.lastName)
    bindString(6, row.email)
    bindString(7, row.company)
    bindString(8, row.position)
    bindString(9, row.location)
    bindString(10, row.booth)
    bindString(11, row.about)
    bindString(12, row.url)
    bindString(13, row.avatarUrl)
    bindString(14, row.facebookUrl)
    bindString(15, row.twitterUrl)
    bindString(16, row.linkedinUrl)
    bindString(17, row.instagramUrl)
    bindString(18, row.snapchatUrl)
    bindString(19, row.shortLink)
    bindString(20, row.videoStreamUrl)
    bindBoolean(21, row.isPrivate)
  }

  /**
   * Deletes only people who have a role in this event and none in any other. For example, someone
   * with roles in events A and B survives deleteForEvent(A). Because the query reads DbPersonRole,
   * it must run before that event's roles are deleted. Otherwise the first subquery finds nobody
   * and nothing is removed.
   */
  public fun deleteForEvent(eventId: String): QueryResult<Long> = write(-1405, arrayOf("DbPerson"),
      "DELETE FROM DbPerson " +
      "WHERE id IN (SELECT personId FROM DbPersonRole WHERE eventId = ?) " +
      "AND id NOT IN  (SELECT personId FROM DbPersonRole WHERE eventId <> ?)", 2) {
    bindString(0, eventId)
    bindString(1, eventId)
  }
}

/**
 * Only id is required; a null id makes !! throw. Column 21 is read as a boolean to match the
 * bindBoolean in insert.
 */
private val dbPersonMapper: (SqlCursor) -> DbPerson = { cursor ->
  DbPerson(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3),
    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
    cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15),
    cursor.getString(16), cursor.getString(17), cursor.getString(18), cursor.getString(19),
    cursor.getString(20), cursor.getBoolean(21))
}
