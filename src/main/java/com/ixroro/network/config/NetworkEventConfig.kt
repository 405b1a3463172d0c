/*
 * Describes the result of the FETCH_EVENT_CONFIG answer, which is decoded with the Json that
 * NetworkClient configures. Every field is nullable and has a default, so a missing key takes the
 * default: an empty string, 0, false, an empty list or an empty NetworkEventPrivacy. A key the
 * backend sends explicitly as null still decodes to null, so readers must handle both null and the
 * default. Keys that are not listed here are dropped because ignoreUnknownKeys is on. The nested
 * privacy object, sponsor_levels and venues decode into their own classes using the same rules.
 */
package com.ixroro.network.config

import com.ixroro.network.auth.NetworkSsoConfiguration
import com.ixroro.network.event.NetworkEventPrivacy
import kotlinx.serialization.Serializable

/**
 * The current event's settings. Flat like DbEventConfig (same names in snake_case), plus privacy,
 * the URLs the app opens, SSO configurations, sponsor levels and venues. Internal because
 * NetworkSsoConfiguration is.
 */
@Serializable
internal data class NetworkEventConfig(
    val id: String? = "",
    val title: String? = "",
    val base_url: String? = "",
    val banner_url: String? = "",
    val sponsor_url: String? = "",
    val sponsor_banner_url: String? = "",
    /** The venue map, opened in the web view. */
    val file_map_url: String? = "",
    val support_url: String? = "",
    val contact_url: String? = "",
    val registration_form_url: String? = "",
    val status: String? = "",
    val location: String? = "",
    val locale: String? = "",
    val start_time: Long? = 0,
    val end_time: Long? = 0,
    val timezone: String? = "",
    val custom_message: String? = "",
    val twitter_handle: String? = "",
    val twitter_hash_tag: String? = "",
    val last_modified: Long? = 0,
    val chat_application_id: String? = "",
    val chat_revoked: Boolean? = false,
    val privacy: NetworkEventPrivacy? = NetworkEventPrivacy(),
    val enable_attendees: Boolean? = false,
    val enable_authentication_for_files: Boolean? = false,
    val enable_chat: Boolean? = false,
    val enable_custom_page: Boolean? = false,
    val enable_directory_speakers: Boolean? = false,
    val enable_directory_sponsors: Boolean? = false,
    val enable_directory_artists: Boolean? = false,
    val enable_directory_attendees: Boolean? = false,
    val enable_directory_exhibitors: Boolean? = false,
    val enable_directory_volunteers: Boolean? = false,
    val enable_device_time: Boolean? = false,
    val enable_freeze_schedule: Boolean? = false,
    val enable_geo_map: Boolean? = false,
    val enable_map: Boolean? = false,
    val enable_require_sign_in: Boolean? = false,
    val enable_sign_up: Boolean? = false,
    val enable_survey: Boolean? = false,
    val enable_twitter: Boolean? = false,
    val enable_waitlist: Boolean? = false,
    val registration_required: Boolean? = false,
    val show_registration_form: Boolean? = false,
    val is_registration_form_skippable: Boolean? = false,
    val registration_intro: String? = "",
    val video_stream_require_sign_in: Boolean? = false,
    val video_stream_require_session_registration: Boolean? = false,
    val video_stream_mins_before_session_start: Long? = 0,
    val text_limited: String? = "",
    val text_filling: String? = "",
    val text_free: String? = "",
    val text_full: String? = "",
    val text_waitlisted: String? = "",
    val text_ticketing_waitlisted: String? = "",
    val text_sponsor_level_zero: String? = "",
    val text_sponsor_level_one: String? = "",
    val text_sponsor_level_two: String? = "",
    val text_sponsor_level_three: String? = "",
    val text_artists: String? = "",
    val text_moderators: String? = "",
    val text_attendees: String? = "",
    val text_exhibitors: String? = "",
    val text_sponsors: String? = "",
    val text_speakers: String? = "",
    val text_volunteers: String? = "",
    val text_rsvp: String? = "",
    val self_check_in_enabled: Boolean? = false,
    val self_check_in_margin: Long? = 0,
    val show_session_roles: Boolean? = false,
    val landing_page_id: String? = "",
    val disable_google_sso: Boolean? = false,
    val disable_apple_sso: Boolean? = false,
    val disable_microsoft_sso: Boolean? = false,
    val disable_classlink_sso: Boolean? = false,
    val is_secret: Boolean? = false,
    val text_secret: String? = "",
    val event_feedback_enabled: Boolean? = false,
    val event_feedback_start_time: Long? = 0,
    val event_feedback_end_time: Long? = 0,
    val qr_code_enabled: Boolean? = false,
    val pd_credits_enabled: Boolean? = false,
    val pd_credits_mode: String? = "",
    val sso_configurations: List<NetworkSsoConfiguration>? = listOf(),
    val sponsor_levels: List<NetworkSponsorLevel>? = listOf(),
    val venues: List<NetworkVenue>? = listOf()
)

/**
 * One sponsor tier. sort_order is a Long that defaults to 0, so tiers whose key is missing all
 * share order 0 and cannot be told apart by it. Nothing in this class sorts sponsor_levels, so the
 * list keeps the order in which it arrived.
 */
@Serializable
data class NetworkSponsorLevel(
    val sort_order: Long? = 0,
    val name: String? = ""
)

/**
 * One venue of the event. capacity is an Int that defaults to 0, so a venue without the key looks
 * the same as one with zero capacity. A key sent explicitly as null decodes to null instead of 0.
 */
@Serializable
data class NetworkVenue(
    val name: String? = "",
    val address: String? = "",
    val capacity: Int? = 0
)
