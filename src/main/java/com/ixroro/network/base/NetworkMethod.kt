package com.ixroro.network.base

/**
 * POST sends bodyParams as a JSON object; POST_FORM sends formParams url-encoded; GET and PUT send
 * query parameters only.
 */
enum class NetworkMethod {
    GET,
    POST,
    POST_FORM,
    PUT
}
