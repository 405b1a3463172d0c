/*
 * Holds the result types of InfoApi's fetches, decoded from snake_case JSON keys. Every field is
 * nullable with a default, so missing keys fall back to empty strings, zeros or empty lists.
 */
package com.ixroro.network.info

import kotlinx.serialization.Serializable

/**
 * One custom page, where html holds the page body as markup.
 */
@Serializable
data class NetworkCustomPage(
    val id: String? = "",
    val title: String? = "",
    val html: String? = ""
)

/** created is epoch seconds; body is HTML. */
@Serializable
data class NetworkNotification(
    val id: String? = "",
    val title: String? = "",
    val body: String? = "",
    val created: Long? = 0
)

/** The event's geo map (DbGeoMap) and its points (DbMapFeature). */
@Serializable
data class NetworkGeoMap(
    val map_type: String? = "",
    val location: String? = "",
    val center_latitude: Double? = 0.0,
    val center_longitude: Double? = 0.0,
    val default_zoom: Float? = 0f,
    val time_zone: String? = "",
    val features: List<NetworkMapFeature>? = listOf()
)

/**
 * One map point. latitude and longitude default to 0.0, so a feature sent without coordinates
 * decodes to the point 0,0.
 */
@Serializable
data class NetworkMapFeature(
    val id: String? = "",
    val name: String? = "",
    val title: String? = "",
    val latitude: Double? = 0.0,
    val longitude: Double? = 0.0
)
