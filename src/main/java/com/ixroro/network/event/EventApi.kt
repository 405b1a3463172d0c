/*
 * Sends three read-only GETs for finding events, and each one delegates to the inherited
 * sendRequestForResult. Only searchEvents adds anything: its text goes both into the "query" query
 * parameter and into analyticsParams under "query". The type parameter of each NetworkResponse
 * decides how its result is decoded.
 */
package com.ixroro.network.event

import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkApi
import com.ixroro.network.base.NetworkClient
import com.ixroro.network.base.NetworkEndpoint
import com.ixroro.network.base.NetworkMethod
import com.ixroro.network.base.NetworkQueryParam
import com.ixroro.network.base.NetworkResponse
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.TimeBuilder
import javax.inject.Inject

/**
 * Finding events on the main host: discovery sections, text search and the app's event list.
 */
class EventApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * Sends no parameters of its own. Each NetworkDiscoverySection defaults rows to 1 and events
     * to an empty list when those keys are missing.
     */
    suspend fun fetchDiscoverySections(): NetworkResponse<List<NetworkDiscoverySection>> =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.EVENT_DISCOVERY
        )

    /** Events whose title contains the text, ignoring case. */
    suspend fun searchEvents(query: String): NetworkResponse<List<NetworkEvent>> =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.EVENT_SEARCH,
            queryParams = mapOf(NetworkQueryParam.QUERY to query),
            analyticsParams = mapOf("query" to query)
        )

    /**
     * Returns the same element type as searchEvents, so the same NetworkEvent handling serves
     * both. No query or analytics parameters are passed.
     */
    suspend fun fetchEventList(): NetworkResponse<List<NetworkEvent>> =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.FETCH_EVENT_LIST
        )
}
