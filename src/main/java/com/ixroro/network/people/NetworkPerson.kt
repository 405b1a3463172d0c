package com.ixroro.network.people

import com.ixroro.network.session.NetworkSessionRole
import kotlinx.serialization.Serializable

/**
 * A person of the current event's directories, with all their roles (a sponsor's or exhibitor's
 * role has a blank session_id and a level).
 */
@Serializable
data class NetworkPerson(
    val id: String? = "",
    val chat_user_id: String? = "",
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
    val roles: List<NetworkSessionRole>? = listOf()
)
