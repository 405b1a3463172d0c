/*
 * Holds one type and value pair, tied to a session by sessionId.
 */
package com.ixroro.persistence

public data class DbSessionType(
  public val sessionId: String?,
  public val type: String?,
  public val `value_`: String?,
)
