package com.ixroro.network.auth

import kotlinx.serialization.Serializable

/** VALIDATE_PASSWALL's result: the token sent as "passwall" from then on. */
@Serializable
data class NetworkPasswallResult(
    val passwall_token: String? = ""
)

/** REFRESH_TOKEN's result: the user token to store in place of the old one. */
@Serializable
data class NetworkRefreshTokenResult(
    val user_token: String? = ""
)
