/*
 * Reads an event's stored settings row and turns it into the EventConfig model. It also gives use
 * cases a default way to read the settings of the event that user preferences mark as current.
 * getEventConfig runs the query on the IO dispatcher and maps nullable columns to defaults.
 * BaseGetEventConfigUseCase chains getCurrentEventId into that lookup, so implementers only have
 * to supply the two repositories.
 */
package com.ixroro.repositories.config

import com.ixroro.models.config.EventConfig
import com.ixroro.models.config.EventStrings
import com.ixroro.models.event.EventPrivacy
import com.ixroro.persistence.Database
import com.ixroro.repositories.preferences.UserPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The event settings that the import stored.
 */
class EventConfigRepository @Inject constructor(private val database: Database) {
    /**
     * Returns null when no row has this id; SQLDelight's executeAsOneOrNull throws if the query
     * yields more than one row.
     */
    suspend fun getEventConfig(eventId: String): EventConfig? = withContext(Dispatchers.IO) {
        database.eventConfigQueries.getEventConfig(eventId).executeAsOneOrNull()?.let {
            // Null text columns become empty strings and null flags become false, e.g.
            // eventFeedbackEnabled null gives false. Only the ticketing waitlist message stays
            // nullable, and a blank one is also turned into null.
            EventConfig(
                id = it.id,
                title = it.title.orEmpty(),
                baseUrl = it.baseUrl.orEmpty(),
                bannerUrl = it.bannerUrl.orEmpty(),
                timezone = it.timezone.orEmpty(),
                eventFeedbackEnabled = it.eventFeedbackEnabled == true,
                pdCreditsEnabled = it.pdCreditsEnabled == true,
                qrCodeEnabled = it.qrCodeEnabled == true,
                eventPrivacy = EventPrivacy(
                    requiresPasswall = it.isSecret == true,
                    requiresAuth = it.enableRequireSignIn == true,
                    requiresRegistration = it.registrationRequired == true,
                    freezeSchedule = it.enableFreezeSchedule == true,
                ),
                strings = EventStrings(
                    ticketingMessageWaitlisted = it.textTicketingWaitlisted?.takeIf { text -> text.isNotBlank() },
                    full = it.textFull.orEmpty(),
                    free = it.textFree.orEmpty(),
                    limited = it.textLimited.orEmpty(),
                    filling = it.textFilling.orEmpty(),
                    waitlisted = it.textWaitlisted.orEmpty(),
                    artists = it.textArtists.orEmpty(),
                    attendees = it.textAttendees.orEmpty(),
                    exhibitors = it.textExhibitors.orEmpty(),
                    moderators = it.textModerators.orEmpty(),
                    speakers = it.textSpeakers.orEmpty(),
                    sponsors = it.textSponsors.orEmpty(),
                    volunteers = it.textVolunteers.orEmpty(),
                ),
            )
        }
    }
}

/**
 * A use case that reads the chosen event's settings.
 */
interface BaseGetEventConfigUseCase {
    /**
     * Supplied by the implementing class; GetUserPreferencesUseCase passes its injected instances
     * here and for the preferences repository.
     */
    val eventConfigRepository: EventConfigRepository
    val userPreferencesRepository: UserPreferencesRepository

    /** Null when no event is chosen or its settings are not stored. */
    suspend fun getEventConfigOptional(): EventConfig? =
        eventConfigRepository.getEventConfig(userPreferencesRepository.getCurrentEventId())
}
