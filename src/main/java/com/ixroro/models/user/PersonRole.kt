package com.ixroro.models.user

/**
 * A person's role in a session of an event (speaker, attendee, ...), as DbPersonRole stores it.
 */
data class PersonRole(
    val eventId: String,
    val sessionId: String,
    val personId: String,
    val role: String,
    val customOrder: Int,
    val level: String,
)
