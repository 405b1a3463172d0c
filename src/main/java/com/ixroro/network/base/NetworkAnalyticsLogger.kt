package com.ixroro.network.base

import com.ixroro.network.error.AppNetworkError
import com.ixroro.utils.log.Logger
import javax.inject.Inject

/**
 * Writes one log line per request start, end and failure; failures are also reported as errors.
 */
class NetworkAnalyticsLogger @Inject constructor() {

    fun logNetworkRequestStart(endpoint: NetworkEndpoint, params: String) {
        Logger.logInfo("Network start ${endpoint.name} $params".trimEnd())
    }

    fun logNetworkRequestEnd(endpoint: NetworkEndpoint) {
        Logger.logInfo("Network end ${endpoint.name}")
    }

    fun logNetworkRequestError(endpoint: NetworkEndpoint, error: AppNetworkError) {
        Logger.logInfo("Network error ${endpoint.name}: ${error.message}")
        Logger.logError(error)
    }
}
