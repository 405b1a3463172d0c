/*
 * Serializable SSO settings; both fields are nullable and have defaults, so input may omit either.
 */
package com.ixroro.network.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkSsoConfiguration(
    val service: String? = "",
    val client_id: String? = ""
)
