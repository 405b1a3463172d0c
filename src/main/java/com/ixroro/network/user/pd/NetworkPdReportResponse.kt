/*
 * Response wrapper: required credit report result plus optional token expiry.
 */
package com.ixroro.network.user.pd

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPdReportResponse(
    val token_expiry: Long? = null,
    val result: NetworkPdCreditReport
)
