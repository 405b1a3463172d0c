package com.ixroro.network.base

/**
 * Query parameters that callers add after NetworkApi's own (passwall, user_token, client...).
 */
enum class NetworkQueryParam(val queryName: String) {
    QUERY("query"),
    ROLE("role"),
    SESSION_ID("session_id"),
}
