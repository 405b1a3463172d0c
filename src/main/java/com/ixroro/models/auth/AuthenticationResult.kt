package com.ixroro.models.auth

/**
 * The auth and registration screens return an entry's ordinal as their result code.
 */
enum class AuthenticationResult {
    AUTHENTICATION_COMPLETE,
    AUTHENTICATION_SKIPPED,
    REGISTRATION_COMPLETE,
    REGISTRATION_SKIPPED,
    REGISTRATION_CANCELED,
}
