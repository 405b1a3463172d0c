package com.ixroro.network.base

import kotlinx.serialization.Serializable

/**
 * The backend's envelope: {"token_expiry": <epoch seconds or null>, "result": ...}.
 */
@Serializable
data class NetworkResponse<T>(
    val token_expiry: Long? = null,
    val result: T? = null
)
