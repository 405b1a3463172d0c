package com.ixroro.network.error

import kotlinx.serialization.Serializable

/**
 * The body of a 4xx answer: {"message": "..."}.
 */
@Serializable
data class ErrorResponse(
    val message: String? = null
)
