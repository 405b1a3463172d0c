package com.ixroro.network.error

import com.ixroro.network.base.NetworkEndpoint

/**
 * What every failed request is turned into. The message is the server's own where it sent one, so
 * screens can show it as it is; otherwise a general sentence.
 */
sealed class AppNetworkError(message: String, cause: Throwable?) : Exception(message, cause) {

    /** A rejected sign-in (wrong e-mail or password). */
    class InvalidAuthError(val code: Int, message: String, cause: Throwable?) :
        AppNetworkError(message.ifBlank { "Incorrect email or password." }, cause)

    /** Any other 4xx answer from the backend. */
    class NetworkError(
        val code: Int,
        val endpoint: NetworkEndpoint,
        message: String,
        cause: Throwable?
    ) : AppNetworkError(message.ifBlank { "Something went wrong ($code). Please try again." }, cause)

    /** The backend could not be reached. */
    class NoConnectionNetworkError(val endpoint: NetworkEndpoint, cause: Throwable?) :
        AppNetworkError("No connection. Please check your network and try again.", cause)

    /** Anything else, e.g. a 5xx answer. */
    class UnknownError(val endpoint: NetworkEndpoint, cause: Throwable?) :
        AppNetworkError("Something went wrong. Please try again.", cause)
}
