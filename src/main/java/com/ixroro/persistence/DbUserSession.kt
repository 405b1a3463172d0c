/*
 * One nullable row tying a user, event and session to a status.
 */
package com.ixroro.persistence

data class DbUserSession(
  val userId: String?,
  val eventId: String?,
  val sessionId: String?,
  val status: String?,
)
