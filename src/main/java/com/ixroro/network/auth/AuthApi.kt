package com.ixroro.network.auth

import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkApi
import com.ixroro.network.base.NetworkBodyParam
import com.ixroro.network.base.NetworkClient
import com.ixroro.network.base.NetworkEndpoint
import com.ixroro.network.base.NetworkFormParam
import com.ixroro.network.base.NetworkMethod
import com.ixroro.network.base.NetworkResponse
import com.ixroro.network.user.NetworkUser
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.TimeBuilder
import javax.inject.Inject

/**
 * Getting in and out: e-mail and SSO sign-in, sign-up, the event passcode, password reset, token
 * refresh and the web view's sign-in token.
 */
class AuthApi @Inject constructor(
    override val urlProvider: BaseUrlProvider,
    override val appUtils: BaseAppUtils,
    override val prefManager: BasePrefManager,
    override val networkClient: NetworkClient,
    override val timeBuilder: TimeBuilder,
    override val networkAnalyticsLogger: NetworkAnalyticsLogger
) : NetworkApi() {

    /**
     * A wrong e-mail or password throws AppNetworkError.InvalidAuthError. With an event id, an
     * invite-only event that has not invited the e-mail throws a NetworkError (403), and the
     * user's registration_required is that event's.
     */
    suspend fun signIn(email: String, password: String, eventId: String = ""): NetworkResponse<NetworkUser> =
        sendRequestForResult(
            method = NetworkMethod.POST_FORM,
            endpoint = NetworkEndpoint.SIGN_IN,
            formParams = mapOf(
                NetworkFormParam.EMAIL to email,
                NetworkFormParam.PASSWORD to password,
                NetworkFormParam.EVENT_ID to eventId
            )
        )

    /** Sent to the current event's base URL; an e-mail that has an account gives a 409. */
    suspend fun signUp(name: String, email: String, password: String): NetworkResponse<NetworkUser> =
        sendRequestForResult(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.SIGN_UP,
            bodyParams = mapOf(
                NetworkBodyParam.NAME to name,
                NetworkBodyParam.EMAIL to email,
                NetworkBodyParam.PASSWORD to password
            )
        )

    suspend fun signInWithSso(
        service: String,
        accessToken: String,
        idToken: String,
        nonce: String,
        appId: String,
        eventId: String
    ): NetworkResponse<NetworkUser> =
        sendRequestForResult(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.SIGN_IN_WITH_SSO,
            bodyParams = mapOf(
                NetworkBodyParam.SERVICE to service,
                NetworkBodyParam.ACCESS_TOKEN to accessToken,
                NetworkBodyParam.ID_TOKEN to idToken,
                NetworkBodyParam.NONCE to nonce,
                NetworkBodyParam.APP_ID to appId,
                NetworkBodyParam.EVENT_ID to eventId
            ),
            analyticsParams = mapOf("service" to service)
        )

    /** Checks the passcode of the event at the current base URL; a wrong one gives a 400. */
    suspend fun validatePasswall(passcode: String): NetworkResponse<NetworkPasswallResult> =
        sendRequestForResult(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.VALIDATE_PASSWALL,
            bodyParams = mapOf(NetworkBodyParam.PASSCODE to passcode)
        )

    /** An unknown e-mail gives a 400. */
    suspend fun sendForgotPasswordEmail(email: String) {
        sendRequest(
            method = NetworkMethod.POST,
            endpoint = NetworkEndpoint.SEND_FORGOT_PASSWORD_EMAIL,
            bodyParams = mapOf(NetworkBodyParam.EMAIL to email)
        )
    }

    suspend fun signOut() {
        sendRequest(method = NetworkMethod.POST, endpoint = NetworkEndpoint.SIGN_OUT)
    }

    suspend fun refreshToken(): NetworkResponse<NetworkRefreshTokenResult> =
        sendRequestForResult(method = NetworkMethod.POST, endpoint = NetworkEndpoint.REFRESH_TOKEN)

    /** A short-lived token that signs the web view in (passed to web pages as "token"). */
    internal suspend fun fetchWebViewAuthToken(): GetWebViewAuthTokenResponse =
        sendRequestForResult(
            method = NetworkMethod.GET,
            endpoint = NetworkEndpoint.FETCH_WEB_VIEW_AUTH_TOKEN
        )
}
