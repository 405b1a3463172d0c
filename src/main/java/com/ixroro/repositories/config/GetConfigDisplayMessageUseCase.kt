/*
 * Turns a seat status or a user role into the matching text from an event's configured strings,
 * using two independent lookups that share no state.
 */
package com.ixroro.repositories.config

import com.ixroro.models.SeatStatus
import com.ixroro.models.config.EventStrings
import com.ixroro.models.user.UserType
import javax.inject.Inject

class GetConfigDisplayMessageUseCase @Inject constructor() {

    /**
     * Each listed SeatStatus subtype selects its own EventStrings field, so Waitlisted returns
     * eventStrings.waitlisted; any other subtype reaches else and yields an empty string.
     */
    fun getForSeatStatus(eventStrings: EventStrings, seatStatus: SeatStatus): String =
        when (seatStatus) {
            is SeatStatus.Full -> eventStrings.full
            is SeatStatus.Free -> eventStrings.free
            is SeatStatus.Limited -> eventStrings.limited
            is SeatStatus.Filling -> eventStrings.filling
            is SeatStatus.Waitlisted -> eventStrings.waitlisted
            else -> ""
        }

    /**
     * Seven UserType subtypes each map to a plural-named field, so Speaker returns
     * eventStrings.speakers; an unlisted type returns an empty string.
     */
    fun getForRole(eventStrings: EventStrings, userType: UserType): String =
        when (userType) {
            is UserType.Artist -> eventStrings.artists
            is UserType.Attendee -> eventStrings.attendees
            is UserType.Exhibitor -> eventStrings.exhibitors
            is UserType.Moderator -> eventStrings.moderators
            is UserType.Speaker -> eventStrings.speakers
            is UserType.Sponsor -> eventStrings.sponsors
            is UserType.Volunteer -> eventStrings.volunteers
            else -> ""
        }
}
