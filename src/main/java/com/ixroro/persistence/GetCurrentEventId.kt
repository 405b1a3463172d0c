/*
 * Single-column query row holding the current event id, which may be null.
 */
package com.ixroro.persistence

data class GetCurrentEventId(
  val currentEventId: String?,
)
