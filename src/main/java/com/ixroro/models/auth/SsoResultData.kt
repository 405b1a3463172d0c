/*
 * Bundles a sign-in outcome: its type plus token, nonce and id strings, each defaulting to empty.
 */
package com.ixroro.models.auth

data class SsoResultData(
    val signInType: SignInType,
    val accessToken: String = "",
    val idToken: String = "",
    val nonce: String = "",
    val appId: String = "",
    val eventId: String = ""
)
