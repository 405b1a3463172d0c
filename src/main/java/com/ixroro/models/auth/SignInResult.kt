package com.ixroro.models.auth

/**
 * What the user must do next to get into the chosen event.
 */
enum class SignInResult {
    REQUIRES_EVENT_AUTH,
    REQUIRES_AUTH,
    REQUIRES_REGISTRATION,
    SIGNED_IN,
}
