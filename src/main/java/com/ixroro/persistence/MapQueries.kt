/*
 * Stores and reads an event's geo maps and map features through live queries and notifying writes,
 * like the other queries classes. deleteForEvent clears both tables for one event inside a
 * transaction.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class MapQueries(
  driver: SqlDriver,
) : TableQueries(driver) {
  public fun getGeoMap(eventId: String): Query<DbGeoMap> =
      BoundQuery(-1701, arrayOf("DbGeoMap"), driver, "map.sq:getGeoMap",
          "SELECT * FROM DbGeoMap WHERE eventId = ?", 1,
          { bindString(0, eventId) }, dbGeoMapMapper)

  /**
   * Features filter on event and map type together, though their key is only id and event.
   */
  public fun getMapFeatures(eventId: String, mapType: String): Query<DbMapFeature> =
      BoundQuery(-1702, arrayOf("DbMapFeature"), driver, "map.sq:getMapFeatures",
          "SELECT * FROM DbMapFeature WHERE eventId = ? AND mapType = ?", 2,
          { bindString(0, eventId); bindString(1, mapType) }, dbMapFeatureMapper)

  public fun insertGeoMap(row: DbGeoMap): QueryResult<Long> = write(-1703, arrayOf("DbGeoMap"),
      "INSERT OR REPLACE INTO DbGeoMap VALUES ${createArguments(7)}", 7) {
    bindString(0, row.eventId)
    bindString(1, row.mapType)
    bindString(2, row.location)
    bindDouble(3, row.centerLatitude)
    bindDouble(4, row.centerLongitude)
    // defaultZoom is a Float in the row but REAL in the table: it widens to Double here, and the
    // mapper narrows it back with toFloat, so 12.5f is stored as 12.5 and returns as 12.5f.
    bindDouble(5, row.defaultZoom?.toDouble())
    bindString(6, row.timeZone)
  }

  public fun insertFeature(row: DbMapFeature): QueryResult<Long> =
      write(-1704, arrayOf("DbMapFeature"),
          "INSERT OR REPLACE INTO DbMapFeature VALUES ${createArguments(7)}", 7) {
    bindString(0, row.id)
    bindString(1, row.eventId)
    bindString(2, row.mapType)
    bindString(3, row.name)
    bindString(4, row.title)
    bindDouble(5, row.latitude)
    bindDouble(6, row.longitude)
  }

  public fun deleteForEvent(eventId: String) {
    transaction {
      // Both deletes commit together, and listeners of the two tables re-run after the transaction
      // ends.
      write(-1705, arrayOf("DbGeoMap"),
          "DELETE FROM DbGeoMap WHERE eventId = ?", 1) { bindString(0, eventId) }
      write(-1706, arrayOf("DbMapFeature"),
          "DELETE FROM DbMapFeature WHERE eventId = ?", 1) { bindString(0, eventId) }
    }
  }
}

private val dbGeoMapMapper: (SqlCursor) -> DbGeoMap = { cursor ->
  DbGeoMap(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getDouble(3),
    cursor.getDouble(4), cursor.getDouble(5)?.toFloat(), cursor.getString(6))
}

/**
 * The first three columns are NOT NULL, so the !! there matches the schema; name, title and the
 * coordinates stay nullable.
 */
private val dbMapFeatureMapper: (SqlCursor) -> DbMapFeature = { cursor ->
  DbMapFeature(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!,
    cursor.getString(3), cursor.getString(4), cursor.getDouble(5), cursor.getDouble(6))
}
