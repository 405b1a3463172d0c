/*
 * Holds an SSO configuration as a type and client ID, both nullable.
 */
package com.ixroro.persistence

public data class DbSsoConfigurations(
  public val type: String?,
  public val clientId: String?,
)
