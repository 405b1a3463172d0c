/*
 * One person's role within an event, as a query result row.
 */
package com.ixroro.persistence

data class GetAllRolesForPeopleForEvent(
  val personId: String,
  val role: String,
)
