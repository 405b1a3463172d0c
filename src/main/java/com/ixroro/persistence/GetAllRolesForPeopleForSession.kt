/*
 * One person's role within a session, as a query result row.
 */
package com.ixroro.persistence

data class GetAllRolesForPeopleForSession(
  val personId: String,
  val role: String,
)
