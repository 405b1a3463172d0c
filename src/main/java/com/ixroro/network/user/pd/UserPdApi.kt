/*
 * Fetches the signed-in user's PD credit report; the injected collaborators are only handed to
 * NetworkApi, and the single request goes through its request path.
 */
package com.ixroro.network.user.pd

import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkApi
import com.ixroro.network.base.NetworkClient
import com.ixroro.network.base.NetworkEndpoint
import com.ixroro.network.base.NetworkMethod
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.TimeBuilder
import javax.inject.Inject

/**
 * The signed-in user's PD credit report for the current event.
 */
class UserPdApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * A GET with no parameters: no user or event id is passed here, and the declared return type
     * sets the result type the call must produce.
     */
    suspend fun fetchPdCreditReport(): NetworkPdReportResponse =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.FETCH_USER_PD_CREDITS
        )
}
