/*
 * Pairs a user and an event with total hours kept as text.
 */
package com.ixroro.persistence

data class DbPdCreditReport(
    val eventId: String,
    val userId: String,
    val totalHours: String,
    val lastModified: Long,
)
