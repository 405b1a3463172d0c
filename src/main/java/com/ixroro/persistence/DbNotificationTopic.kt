/*
 * Holds one stored notification topic of an event, with optional type and name.
 */
package com.ixroro.persistence

data class DbNotificationTopic(
    val id: String,
    val eventId: String,
    val type: String?,
    val name: String?,
)
