package com.ixroro.models.user

import java.io.Serializable

/**
 * The kinds of people an event lists; role is the backend's name for the kind.
 */
sealed class UserType(val role: String) : Serializable {
    data object Artist : UserType("artist")
    data object Attendee : UserType("attendee")
    data object Exhibitor : UserType("exhibitor")
    data object Moderator : UserType("moderator")
    data object Speaker : UserType("speaker")
    data object Sponsor : UserType("sponsor")
    data object Volunteer : UserType("volunteer")

    companion object {
        fun fromRole(role: String): UserType? =
            listOf(Artist, Attendee, Exhibitor, Moderator, Speaker, Sponsor, Volunteer).firstOrNull { it.role == role }
    }
}
