/*
 * Single-column query row holding the current user id, which may be null.
 */
package com.ixroro.persistence

data class GetCurrentUserId(
  val currentUserId: String?,
)
