/*
 * Holds one row of session data read through SQLDelight, with every column nullable except id.
 * Times are plain Long values, while the two Int columns go through the nested Adapter.
 */
package com.ixroro.persistence

import app.cash.sqldelight.ColumnAdapter

public data class DbSession(
  public val eventId: String?,
  public val id: String,
  public val sortType: Int?,
  public val name: String?,
  public val venue: String?,
  public val address: String?,
  public val description: String?,
  public val availableSeats: Int?,
  public val rsvpUrl: String?,
  public val startTime: Long?,
  public val endTime: Long?,
  public val sortDate: String?,
  public val mediaUrl: String?,
  public val videoStreamUrl: String?,
  public val latitude: String?,
  public val longitude: String?,
  public val shortLink: String?,
  public val seatStatus: String?,
  public val seatsTitle: String?,
  public val isPinned: Boolean?,
  public val isFrozen: Boolean?,
  public val isSecret: Boolean?,
  public val pdCredits: String?,
) {
  /**
   * SQLDelight uses these two adapters to turn stored Long values into the Int fields sortType and
   * availableSeats, and back again on write. Callers must supply both adapters when building the
   * database.
   */
  public class Adapter(
    public val sortTypeAdapter: ColumnAdapter<Int, Long>,
    public val availableSeatsAdapter: ColumnAdapter<Int, Long>,
  )
}
