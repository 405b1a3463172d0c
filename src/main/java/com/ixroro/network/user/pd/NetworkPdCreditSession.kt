/*
 * Serializable credit session; JSON keys id, hours, event_start and sort_order map to renamed
 * properties.
 */
package com.ixroro.network.user.pd

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to the defaults.
 */
@Serializable
data class NetworkPdCreditSession(
    @SerialName("id")
    val sessionId: String? = "",
    @SerialName("hours")
    val credits: String? = "",
    val name: String? = "",
    @SerialName("event_start")
    val sessionStart: Long? = 0,
    @SerialName("sort_order")
    val sortOrder: Int? = 0
)
