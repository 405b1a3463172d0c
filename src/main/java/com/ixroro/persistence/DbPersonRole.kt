/*
 * Holds a person's role in one event session, with an adapter for customOrder.
 */
package com.ixroro.persistence

import app.cash.sqldelight.ColumnAdapter

public data class DbPersonRole(
  public val eventId: String,
  public val sessionId: String,
  public val personId: String,
  public val role: String,
  public val customOrder: Int?,
  public val level: String?
) {
  /**
   * customOrderAdapter converts customOrder between Int in code and Long in the column.
   */
  public class Adapter(
    public val customOrderAdapter: ColumnAdapter<Int, Long>
  )
}
