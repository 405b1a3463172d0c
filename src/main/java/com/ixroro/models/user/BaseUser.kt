/*
 * The public profile fields a person has, shared by the people lists and the signed-in user, plus
 * the user's e-mail opt-ins.
 */
package com.ixroro.models.user

/**
 * A person's public profile, as the people lists and the signed-in user share it.
 */
interface BaseUser {
    val id: String
    val username: String
    val name: String
    val firstName: String
    val lastName: String
    val email: String
    val company: String
    val position: String
    val location: String
    val booth: String
    val about: String
    val url: String
    val avatarUrl: String
    val facebookUrl: String
    val twitterUrl: String
    val linkedinUrl: String
    val instagramUrl: String
    val snapchatUrl: String
    val shortLink: String
    val videoStreamUrl: String
    val isPrivate: Boolean
    val chatUserId: String
}

/**
 * Both e-mail opt-ins default to off.
 */
data class OptIns(
    val emailAnnouncements: Boolean = false,
    val emailReminders: Boolean = false,
)
