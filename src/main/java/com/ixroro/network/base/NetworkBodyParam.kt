/*
 * Maps each JSON body field to the key it is sent under. SessionApi and UserApi put these
 * constants into bodyParams maps, so keyName, not the constant's name, is what reaches the
 * backend.
 */
package com.ixroro.network.base

/**
 * Keys of the JSON bodies sent with NetworkMethod.POST.
 */
enum class NetworkBodyParam(val keyName: String) {
    ABOUT("about"),
    ACCESS_TOKEN("access_token"),
    APP_ID("app_id"),
    AVATAR("avatar"),
    COMMENT("comment"),
    COMPANY("company"),
    EMAIL("email"),
    /**
     * The key has an opt_in_ prefix that the constant's name lacks. It also differs from the
     * email_announcements field that NetworkUser reads back inside opt_ins.
     */
    EMAIL_ANNOUNCEMENTS("opt_in_email_announcements"),
    EMAIL_REMINDERS("opt_in_email_reminders"),
    EVENT_ID("event_id"),
    FACEBOOK_URL("facebook_url"),
    FIRST_NAME("first_name"),
    ID_TOKEN("id_token"),
    INSTAGRAM_URL("instagram_url"),
    IS_PRIVATE("is_private"),
    LAST_NAME("last_name"),
    LINKEDIN_URL("linkedin_url"),
    LOCATION("location"),
    NAME("name"),
    NONCE("nonce"),
    OPTION_ID("option_id"),
    PASSCODE("passcode"),
    PASSWORD("password"),
    POSITION("position"),
    SERVICE("service"),
    SESSION_ID("session_id"),
    SNAPCHAT_URL("snapchat_url"),
    TWITTER_URL("twitter_url"),
    URL("url"),
}
