package com.ixroro.network.session

import kotlinx.serialization.Serializable

/**
 * One session of the current event. Times are epoch seconds. seat_status is one of "free",
 * "filling", "limited", "full" (empty without a capacity).
 */
@Serializable
data class NetworkSession(
    val id: String? = "",
    val event_id: String? = "",
    val name: String? = "",
    val description: String? = "",
    val start_time: Long? = 0,
    val end_time: Long? = 0,
    val venue: String? = "",
    val address: String? = "",
    val latitude: String? = "",
    val longitude: String? = "",
    val types: List<NetworkSessionType>? = listOf(),
    val capacity: Int? = 0,
    val available_seats: Int? = 0,
    val seat_status: String? = "",
    val seats_title: String? = "",
    val rsvp_url: String? = "",
    val media_url: String? = "",
    val video_stream_url: String? = "",
    val short_link: String? = "",
    val is_pinned: Boolean? = false,
    val is_frozen: Boolean? = false,
    val is_secret: Boolean? = false,
    val pd_credits: String? = "",
    val check_in_enabled: Boolean? = false,
    val files: List<NetworkSessionFile>? = listOf(),
    val roles: List<NetworkSessionRole>? = listOf()
)

/** A type/value pair such as ("type", "Workshop") or ("track", "Design"). */
@Serializable
data class NetworkSessionType(
    val type: String? = "",
    val value: String? = ""
)

@Serializable
data class NetworkSessionFile(
    val name: String? = "",
    val url: String? = ""
)

/** role is "speaker", "moderator", "artist", "sponsor", "exhibitor", "volunteer" or "attendee". */
@Serializable
data class NetworkSessionRole(
    val session_id: String? = "",
    val person_id: String? = "",
    val role: String? = "",
    val custom_order: Int? = 0,
    val level: String? = ""
)

/** status is "attending" or "waitlisted". */
@Serializable
data class NetworkUserSession(
    val session_id: String? = "",
    val status: String? = ""
)

@Serializable
data class NetworkCheckInStatus(
    val session_id: String? = "",
    val check_in_enabled: Boolean? = false,
    val checked_in: Boolean? = false
)

/** A survey for one session (or for the event when session_id is blank). */
@Serializable
data class NetworkFeedbackSurvey(
    val session_id: String? = "",
    val title: String? = "",
    val input_hint: String? = "",
    val options: List<NetworkFeedbackOption>? = listOf(),
    val submitted: Boolean? = false
)

@Serializable
data class NetworkFeedbackOption(
    val id: String? = "",
    val name: String? = "",
    val icon_name: String? = ""
)
