/*
 * Single-column query row holding the previous event id, which may be null.
 */
package com.ixroro.persistence

data class GetPreviousEventId(
  val previousEventId: String?,
)
