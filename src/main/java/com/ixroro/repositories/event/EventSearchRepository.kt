/*
 * Calls the event API and converts its nullable network events into EventSearchItem values. The
 * discovery path and the search path share one private mapper, and a missing result gives an empty
 * list.
 */
package com.ixroro.repositories.event

import com.ixroro.models.event.EventDiscoverySection
import com.ixroro.models.event.EventPrivacy
import com.ixroro.models.event.EventSearchItem
import com.ixroro.network.event.EventApi
import com.ixroro.network.event.NetworkEvent
import javax.inject.Inject

/**
 * Finds events on the platform: the discovery sections and a search by name.
 */
class EventSearchRepository @Inject constructor(private val eventApi: EventApi) {

    /**
     * A section without a row count is shown with one row.
     */
    suspend fun fetchDiscoverySections(): List<EventDiscoverySection> =
        eventApi.fetchDiscoverySections().result.orEmpty().map { section ->
            EventDiscoverySection(
                title = section.title.orEmpty(),
                subtitle = section.subtitle.orEmpty(),
                rows = section.rows ?: 1,
                events = section.events.orEmpty().map { it.toEventSearchItem() },
            )
        }

    suspend fun searchEvents(query: String): List<EventSearchItem> =
        eventApi.searchEvents(query).result.orEmpty().map { it.toEventSearchItem() }

    /**
     * Missing text becomes an empty string, and a missing privacy object or any unset privacy flag
     * becomes false. An event with no privacy data therefore passes straight through getNextStep
     * as SIGNED_IN.
     */
    private fun NetworkEvent.toEventSearchItem() = EventSearchItem(
        id = id.orEmpty(),
        title = title.orEmpty(),
        dateRange = date_range.orEmpty(),
        baseUrl = base_url.orEmpty(),
        thumbnails = thumbnails.orEmpty().map { EventSearchItem.Thumbnail(it.url.orEmpty()) },
        eventPrivacy = EventPrivacy(
            requiresPasswall = privacy?.requires_passwall == true,
            requiresAuth = privacy?.requires_auth == true,
            inviteOnly = privacy?.invite_only == true,
            requiresRegistration = privacy?.requires_registration == true,
            freezeSchedule = privacy?.freeze_schedule == true,
        ),
    )
}
