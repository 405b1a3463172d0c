/*
 * One venue row per event id; Adapter converts capacity between Int and stored Long.
 */
package com.ixroro.persistence

import app.cash.sqldelight.ColumnAdapter

data class DbVenue(
  val eventId: String,
  val name: String?,
  val address: String?,
  val capacity: Int?,
) {
  class Adapter(
    public val capacityAdapter: ColumnAdapter<Int, Long>,
  )
}
