package com.ixroro.network.user.pd

import kotlinx.serialization.Serializable

/**
 * The signed-in user's PD credits at the current event: the total as text (like
 * DbPdCreditReport.totalHours) and one entry per credited session.
 */
@Serializable
data class NetworkPdCreditReport(
    val total_hours: String? = "",
    val last_modified: Long? = 0,
    val sessions: List<NetworkPdCreditSession>? = listOf()
)
