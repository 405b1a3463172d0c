package com.ixroro.models.event

import java.io.Serializable

/**
 * An event as discovery and search list it; passed to the event sign-in screens as an extra.
 */
data class EventSearchItem(
    val id: String = "",
    val title: String = "",
    val dateRange: String = "",
    val baseUrl: String = "",
    val thumbnails: List<Thumbnail> = listOf(),
    val eventPrivacy: EventPrivacy = EventPrivacy(),
) : Serializable {
    data class Thumbnail(val url: String = "") : Serializable
}

data class EventPrivacy(
    val requiresPasswall: Boolean = false,
    val requiresAuth: Boolean = false,
    val inviteOnly: Boolean = false,
    val requiresRegistration: Boolean = false,
    val freezeSchedule: Boolean = false,
) : Serializable

data class EventDiscoverySection(
    val title: String = "",
    val subtitle: String = "",
    val rows: Int = 1,
    val events: List<EventSearchItem> = listOf(),
)

/**
 * An event row of the search screen, with the event it stands for.
 */
data class EventSearchDisplayData(
    val thumbnails: List<EventSearchItem.Thumbnail> = listOf(),
    val title: String = "",
    val dateRange: String = "",
    val eventSearchItem: EventSearchItem = EventSearchItem(),
)
