/*
 * The chosen event's settings and texts for the screens, with a default for every field.
 */
package com.ixroro.models.config

import com.ixroro.models.event.EventPrivacy

/**
 * The chosen event's settings, as the screens use them.
 */
data class EventConfig(
    val id: String = "",
    val title: String = "",
    val baseUrl: String = "",
    val bannerUrl: String = "",
    val timezone: String = "",
    val eventFeedbackEnabled: Boolean = false,
    val pdCreditsEnabled: Boolean = false,
    val qrCodeEnabled: Boolean = false,
    val eventPrivacy: EventPrivacy = EventPrivacy(),
    val strings: EventStrings = EventStrings(),
    val registrationFormUrl: String = "",
)

/**
 * Event-set labels: full through waitlisted match the SeatStatus names, and the rest name the
 * kinds of people. Only ticketingMessageWaitlisted is nullable; the others default to empty.
 */
data class EventStrings(
    val ticketingMessageWaitlisted: String? = null,
    val full: String = "",
    val free: String = "",
    val limited: String = "",
    val filling: String = "",
    val waitlisted: String = "",
    val artists: String = "",
    val attendees: String = "",
    val exhibitors: String = "",
    val moderators: String = "",
    val speakers: String = "",
    val sponsors: String = "",
    val volunteers: String = "",
)
