/*
 * Reads and changes the signed-in user's profile for the current event through NetworkApi's
 * helpers. updateUser builds one map holding every NetworkBodyParam it can send and then removes
 * the entries whose value is null, so only the arguments the caller gave reach the JSON body. For
 * example, updateUser(company = "X", isPrivate = true) sends just company and is_private. An empty
 * string is not null, so it is sent. Because every parameter defaults to null, a call with no
 * arguments posts an empty body. Both fetchUser and updateUser return a NetworkUser inside the
 * envelope.
 */
package com.ixroro.network.user

import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkApi
import com.ixroro.network.base.NetworkBodyParam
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
 * The signed-in user's profile at the current event: read, update, ask for account deletion.
 */
class UserApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * Sends a GET with no parameters. The NetworkUser it returns carries user_token, the chat
     * fields and registration_required as well as the profile.
     */
    suspend fun fetchUser(): NetworkResponse<NetworkUser> =
        sendRequestForResult(method = NetworkMethod.GET, endpoint = NetworkEndpoint.FETCH_USER)

    /**
     * Only the non-null arguments are sent and changed. avatarBase64 is a JPEG or PNG image in
     * base64; the answer's avatar_url then points at it.
     */
    suspend fun updateUser(
        firstName: String? = null,
        lastName: String? = null,
        company: String? = null,
        position: String? = null,
        location: String? = null,
        about: String? = null,
        url: String? = null,
        facebookUrl: String? = null,
        twitterUrl: String? = null,
        linkedinUrl: String? = null,
        instagramUrl: String? = null,
        snapchatUrl: String? = null,
        isPrivate: Boolean? = null,
        emailAnnouncements: Boolean? = null,
        emailReminders: Boolean? = null,
        avatarBase64: String? = null
    ): NetworkResponse<NetworkUser> =
        sendRequestForResult(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.UPDATE_USER,
            bodyParams = mapOf(
                NetworkBodyParam.FIRST_NAME to firstName,
                NetworkBodyParam.LAST_NAME to lastName,
                NetworkBodyParam.COMPANY to company,
                NetworkBodyParam.POSITION to position,
                NetworkBodyParam.LOCATION to location,
                NetworkBodyParam.ABOUT to about,
                NetworkBodyParam.URL to url,
                NetworkBodyParam.FACEBOOK_URL to facebookUrl,
                NetworkBodyParam.TWITTER_URL to twitterUrl,
                NetworkBodyParam.LINKEDIN_URL to linkedinUrl,
                NetworkBodyParam.INSTAGRAM_URL to instagramUrl,
                NetworkBodyParam.SNAPCHAT_URL to snapchatUrl,
                NetworkBodyParam.IS_PRIVATE to isPrivate,
                NetworkBodyParam.EMAIL_ANNOUNCEMENTS to emailAnnouncements,
                NetworkBodyParam.EMAIL_REMINDERS to emailReminders,
                NetworkBodyParam.AVATAR to avatarBase64
            ).filterValues { it != null }
        )

    /** The backend mails the user a link that deletes the account. */
    suspend fun sendAccountDeleteEmail() {
        // Sends a POST with no body and does not read the answer, so returning normally only means
        // the request did not fail.
        sendRequest(method = NetworkMethod.POST, endpoint = NetworkEndpoint.SEND_ACCOUNT_DELETE_EMAIL)
    }
}
