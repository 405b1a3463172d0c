package com.ixroro.network.people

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
 * The current event's people, by role.
 */
class PeopleApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * role is "speaker", "attendee", "sponsor", "exhibitor", "artist", "moderator" or
     * "volunteer"; a blank role returns everyone.
     */
    suspend fun fetchUsersForRole(role: String): NetworkResponse<List<NetworkPerson>> =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.FETCH_USERS_FOR_ROLE,
            queryParams = mapOf(NetworkQueryParam.ROLE to role),
            analyticsParams = mapOf("role" to role)
        )
}
