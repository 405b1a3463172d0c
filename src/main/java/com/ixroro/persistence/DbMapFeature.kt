/*
 * Holds one stored map feature of an event, with optional title and coordinates.
 */
package com.ixroro.persistence

data class DbMapFeature(
    val id: String,
    val eventId: String,
    val mapType: String,
    val name: String?,
    val title: String?,
    val latitude: Double?,
    val longitude: Double?,
)
