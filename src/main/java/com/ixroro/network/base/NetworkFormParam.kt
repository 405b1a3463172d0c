package com.ixroro.network.base

/**
 * Keys of the url-encoded forms sent with NetworkMethod.POST_FORM.
 */
enum class NetworkFormParam(val keyName: String) {
    EMAIL("email"),
    EVENT_ID("event_id"),
    PASSWORD("password"),
}
