package com.ixroro.network.user

import kotlinx.serialization.Serializable

/**
 * The signed-in user, as sign-in, sign-up, SSO sign-in, fetch user and update user return it.
 * registration_required is about the event the request was made for.
 */
@Serializable
data class NetworkUser(
    val id: String? = "",
    val username: String? = "",
    val name: String? = "",
    val first_name: String? = "",
    val last_name: String? = "",
    val email: String? = "",
    val company: String? = "",
    val position: String? = "",
    val location: String? = "",
    val booth: String? = "",
    val about: String? = "",
    val url: String? = "",
    val avatar_url: String? = "",
    val facebook_url: String? = "",
    val twitter_url: String? = "",
    val linkedin_url: String? = "",
    val instagram_url: String? = "",
    val snapchat_url: String? = "",
    val short_link: String? = "",
    val video_stream_url: String? = "",
    val is_private: Boolean? = false,
    val user_token: String? = "",
    val chat_user_id: String? = "",
    val chat_token: String? = "",
    val registration_required: Boolean? = false,
    val opt_ins: NetworkOptIns? = NetworkOptIns()
)

@Serializable
data class NetworkOptIns(
    val email_announcements: Boolean? = false,
    val email_reminders: Boolean? = false
)
