/*
 * Turns the backend's seat status text into a SeatStatus object.
 */
package com.ixroro.models

/** A session's seats as the backend's seat_status names them. */
sealed class SeatStatus {
    data object Full : SeatStatus()
    data object Free : SeatStatus()
    data object Limited : SeatStatus()
    data object Filling : SeatStatus()
    data object Waitlisted : SeatStatus()
    data object None : SeatStatus()

    companion object {
        /**
         * Matches each object's name case-insensitively, so "FULL" gives Full; null or unknown
         * text gives None.
         */
        fun fromValue(value: String?): SeatStatus =
            listOf(Full, Free, Limited, Filling, Waitlisted).firstOrNull { it.toString().equals(value, ignoreCase = true) } ?: None
    }
}
