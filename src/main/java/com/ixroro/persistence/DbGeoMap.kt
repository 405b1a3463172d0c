/*
 * Holds one stored row of map settings for an event and map type.
 */
package com.ixroro.persistence

import app.cash.sqldelight.ColumnAdapter

data class DbGeoMap(
    val eventId: String,
    val mapType: String,
    val location: String?,
    val centerLatitude: Double?,
    val centerLongitude: Double?,
    val defaultZoom: Float?,
    val timeZone: String?,
) {
    /**
     * Converts defaultZoom between a Kotlin Float and a Double database column.
     */
    class Adapter(
        val defaultZoomAdapter: ColumnAdapter<Float, Double>,
    )
}
