/*
 * Holds one credit session of an event, with credits kept as text and ordered by sortOrder.
 */
package com.ixroro.persistence

data class DbPdCreditSession(
    val sessionId: String,
    val eventId: String,
    val name: String,
    val credits: String,
    val sessionStart: Long,
    val sortOrder: Long,
)
