/*
 * Holds one named sponsor level for an event, ordered by sortOrder.
 */
package com.ixroro.persistence

public data class DbSponsorLevel(
  public val eventId: String,
  public val sortOrder: Long,
  public val name: String,
)
