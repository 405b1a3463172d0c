/*
 * Sends three GETs and one POST for the current event, all through NetworkApi's inherited helpers.
 * The fetches use sendRequestForResult and get back a typed NetworkResponse. recordOpenEvent uses
 * sendRequest and returns nothing, so its answer never reaches the caller.
 */
package com.ixroro.network.info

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
 * The current event's custom pages, notifications and map, and the "event opened" record.
 */
class InfoApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * Sends no parameters. result in the envelope may be null, so callers need a fallback for an
     * absent list.
     */
    suspend fun fetchCustomPages(): NetworkResponse<List<NetworkCustomPage>> =
        sendRequestForResult(method = NetworkMethod.GET, endpoint = NetworkEndpoint.FETCH_CUSTOM_PAGES)

    /**
     * Sends no parameters. Each notification's created value is the number to sort or date by.
     */
    suspend fun fetchNotifications(): NetworkResponse<List<NetworkNotification>> =
        sendRequestForResult(method = NetworkMethod.GET, endpoint = NetworkEndpoint.FETCH_NOTIFICATIONS)

    /**
     * Returns a single NetworkGeoMap rather than a list, and the points of the map live in its
     * features.
     */
    suspend fun fetchMap(): NetworkResponse<NetworkGeoMap> =
        sendRequestForResult(method = NetworkMethod.GET, endpoint = NetworkEndpoint.FETCH_MAP)

    /**
     * Returns Unit. The POST carries no body parameters, and any failure reaches the caller only
     * as whatever sendRequest throws.
     */
    suspend fun recordOpenEvent() {
        sendRequest(method = NetworkMethod.POST, endpoint = NetworkEndpoint.RECORD_OPEN_EVENT)
    }
}
