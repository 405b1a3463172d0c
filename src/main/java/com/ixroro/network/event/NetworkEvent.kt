package com.ixroro.network.event

import kotlinx.serialization.Serializable

/**
 * An event as discovery, search and the event list return it.
 */
@Serializable
data class NetworkEvent(
    val id: String? = "",
    val title: String? = "",
    val date_range: String? = "",
    val base_url: String? = "",
    val thumbnails: List<NetworkThumbnail>? = listOf(),
    val privacy: NetworkEventPrivacy? = NetworkEventPrivacy()
)

@Serializable
data class NetworkThumbnail(
    val url: String? = ""
)

/**
 * requires_auth is true for invite-only events and events that require signing in; invite_only
 * tells the first apart.
 */
@Serializable
data class NetworkEventPrivacy(
    val requires_passwall: Boolean? = false,
    val requires_auth: Boolean? = false,
    val invite_only: Boolean? = false,
    val requires_registration: Boolean? = false,
    val freeze_schedule: Boolean? = false
)

@Serializable
data class NetworkDiscoverySection(
    val title: String? = "",
    val subtitle: String? = "",
    val rows: Int? = 1,
    val events: List<NetworkEvent>? = listOf()
)
