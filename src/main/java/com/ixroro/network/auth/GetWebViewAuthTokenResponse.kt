/*
 * Serializable model of a web view auth token reply, whose expiry may be missing while the nested
 * result is required.
 */
package com.ixroro.network.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class GetWebViewAuthTokenResponse(
    val token_expiry: Long? = null,
    val result: Result
) {

    @Serializable
    internal data class Result(
        val session_bootstrap_token: String,
    )
}
