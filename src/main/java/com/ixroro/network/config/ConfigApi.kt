/*
 * Fetches the current event's configuration with a single GET. Like the other NetworkApi
 * subclasses, it supplies only the method and the endpoint, and the inherited sendRequestForResult
 * sends the request and returns the NetworkResponse envelope typed for the result.
 */
package com.ixroro.network.config

import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkApi
import com.ixroro.network.base.NetworkClient
import com.ixroro.network.base.NetworkEndpoint
import com.ixroro.network.base.NetworkMethod
import com.ixroro.network.base.NetworkResponse
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.TimeBuilder
import javax.inject.Inject

/**
 * The current event's settings, from its base URL.
 */
class ConfigApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * Marked internal because its result type is internal. No query, body or analytics parameters
     * are passed, so the request carries only what sendRequestForResult adds itself.
     */
    internal suspend fun fetchEventConfig(): NetworkResponse<NetworkEventConfig> =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.FETCH_EVENT_CONFIG
        )
}
