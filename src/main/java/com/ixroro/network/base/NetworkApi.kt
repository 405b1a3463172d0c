/*
 * Sends HTTP requests for named endpoints through a Ktor client and turns failures into
 * AppNetworkError values. sendRequest builds the full URL from the host choice, an API version
 * prefix and the endpoint path, adds auth and client query parameters, and encodes the body
 * according to the method. It then reports the start, the end or the error, with timing, through
 * networkAnalyticsLogger and Logger. sendRequestForResult wraps sendRequest and decodes the body
 * into the reified type. Subclasses supply every collaborator, and the tokens are read from
 * prefManager afresh on each request.
 */
package com.ixroro.network.base

import com.ixroro.models.config.AppType
import com.ixroro.network.error.AppNetworkError
import com.ixroro.network.error.ErrorResponse
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.TimeBuilder
import com.ixroro.utils.log.Logger
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.parameters
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.io.IOException
import kotlinx.coroutines.CancellationException
import io.ktor.client.statement.HttpResponse

abstract class NetworkApi {

    /**
     * Only consulted for endpoints that useMainHost does not route to appUtils.mainHost.
     */
    abstract val urlProvider: BaseUrlProvider

    abstract val appUtils: BaseAppUtils

    abstract val prefManager: BasePrefManager

    /**
     * Supplies both the HTTP client and the Json instance used to encode POST bodies.
     */
    abstract val networkClient: NetworkClient

    abstract val timeBuilder: TimeBuilder

    abstract val networkAnalyticsLogger: NetworkAnalyticsLogger

    /**
     * Sends one request and returns the raw response. A cancellation passes through as it is; any
     * other failure is logged, timed and rethrown as an AppNetworkError from convertError.
     */
    internal suspend fun sendRequest(
        method: NetworkMethod,
        endpoint: NetworkEndpoint,
        bodyParams: Map<NetworkBodyParam, Any?> = mapOf(),
        formParams: Map<NetworkFormParam, String> = mapOf(),
        queryParams: Map<NetworkQueryParam, Any?> = mapOf(),
        analyticsParams: Map<String, Any?> = mapOf()
    ): HttpResponse {
        val client = networkClient.client
        val fullUrl = getFullUrl(endpoint = endpoint)
        // Taken before logNetworkStart runs, so the recorded duration includes the start logging
        // as well as the call itself.
        val startTime = timeBuilder.currentTimeInMillis

        // analyticsParams go only to the start log entry and are never sent with the request.
        logNetworkStart(endpoint = endpoint, params = analyticsParams)
        return try {
            // The when has no else branch, so it must cover every NetworkMethod value, and adding
            // a method forces a new branch here.
            val response = when (method) {
                NetworkMethod.GET -> {
                    client.get(urlString = fullUrl) {
                        contentType(ContentType.Application.Json)
                        url {
                            // Auth parameters are appended first, then the base client parameters,
                            // then the caller's query parameters. Appending never replaces, so a
                            // repeated name is sent with several values.
                            addAuthQueryParams(builder = this, endpoint = endpoint)
                            addQueryParams(builder = this, queryParams = queryParams)
                        }
                    }
                }

                NetworkMethod.POST -> {
                    // Entries whose value toJsonElement maps to null are dropped, while a null
                    // value becomes JSON null. For example, a map of a to "x", b to null and c to
                    // a list encodes as {"a":"x","b":null}.
                    val jsonString = buildJsonObject {
                        bodyParams.forEach { (key, value) ->
                            value.toJsonElement()?.let {
                                put(key.keyName, it)
                            }
                        }
                    }.let {
                        networkClient.json.encodeToString(it)
                    }
                    client.post(urlString = fullUrl) {
                        contentType(ContentType.Application.Json)
                        this.setBody(jsonString)
                        url {
                            addAuthQueryParams(builder = this, endpoint = endpoint)
                            addQueryParams(builder = this, queryParams = queryParams)
                        }
                    }
                }

                // The form body comes only from formParams, and bodyParams is ignored for this
                // method.
                NetworkMethod.POST_FORM -> {
                    client.submitForm(
                        url = fullUrl,
                        formParameters = parameters {
                            formParams.forEach {
                                append(it.key.keyName, it.value)
                            }
                        }
                    ) {
                        contentType(ContentType.Application.Json)
                        url {
                            addAuthQueryParams(builder = this, endpoint = endpoint)
                            addQueryParams(builder = this, queryParams = queryParams)
                        }
                    }
                }

                // PUT sends no body, so both bodyParams and formParams are ignored here.
                NetworkMethod.PUT -> {
                    client.put(urlString = fullUrl) {
                        contentType(ContentType.Application.Json)
                        url {
                            addAuthQueryParams(builder = this, endpoint = endpoint)
                            addQueryParams(builder = this, queryParams = queryParams)
                        }
                    }
                }
            }
            // This point is reached only when the client returned without throwing.
            val callDuration = timeBuilder.currentTimeInMillis - startTime
            logNetworkEnd(
                endpoint = endpoint,
                callDuration = callDuration
            )
            response
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // This call suspends, because a ClientRequestException needs its response body read.
            val appError = convertError(endpoint = endpoint, error = error)
            networkAnalyticsLogger.logNetworkRequestError(
                endpoint = endpoint,
                error = appError
            )
            val callDuration = timeBuilder.currentTimeInMillis - startTime
            // The failure path records its timing with result "error" and never calls
            // logNetworkEnd, so each request gets exactly one timing entry.
            Logger.recordNetworkTime(
                endpoint.name,
                callDuration,
                mapOf("result" to "error")
            )
            throw appError
        }
    }

    /**
     * The function is inline and reified so that body<R>() knows the target type. A decoding
     * failure happens after sendRequest has returned, so it propagates as it is rather than
     * through convertError.
     */
    internal suspend inline fun <reified R> sendRequestForResult(
        method: NetworkMethod,
        endpoint: NetworkEndpoint,
        bodyParams: Map<NetworkBodyParam, Any?> = mapOf(),
        formParams: Map<NetworkFormParam, String> = mapOf(),
        queryParams: Map<NetworkQueryParam, Any?> = mapOf(),
        analyticsParams: Map<String, Any?> = mapOf()
    ): R {
        val response = sendRequest(
            method = method,
            endpoint = endpoint,
            bodyParams = bodyParams,
            formParams = formParams,
            queryParams = queryParams,
            analyticsParams = analyticsParams
        )
        return response.body<R>()
    }

    /**
     * Maps Ktor's ClientRequestException, thrown for 4xx responses, by status and endpoint. For
     * example, SIGN_IN with status 400 gives InvalidAuthError, while SIGN_IN with 401 or
     * FETCH_USER with 400 gives NetworkError.
     */
    private suspend fun convertError(endpoint: NetworkEndpoint, error: Throwable): AppNetworkError {
        return when (error) {
            is ClientRequestException -> {
                // The error body is decoded as ErrorResponse. A body that is not one, such as an
                // HTML page, or a missing message becomes an empty string.
                val errorResponse = runCatching { error.response.body<ErrorResponse>() }.getOrDefault(ErrorResponse())
                val responseCode = error.response.status.value
                val errorMessage = errorResponse.message.orEmpty()
                when {
                    endpoint == NetworkEndpoint.SIGN_IN && responseCode == 400 ->
                        AppNetworkError.InvalidAuthError(responseCode, errorMessage, error)

                    else ->
                        AppNetworkError.NetworkError(responseCode, endpoint, errorMessage, error)
                }
            }

            is IOException ->
                AppNetworkError.NoConnectionNetworkError(endpoint, error)

            else -> AppNetworkError.UnknownError(endpoint, error)
        }
    }

    private fun logNetworkStart(
        endpoint: NetworkEndpoint,
        params: Map<String, Any?> = mapOf()
    ) {
        // For example, a map of id to 5 and q to null yields "params id:5 q:null", and an empty
        // map yields an empty string.
        val paramsStr = if (params.isNotEmpty()) {
            "params ${params.map { "${it.key}:${it.value}" }.joinToString(" ")}"
        } else ""

        networkAnalyticsLogger.logNetworkRequestStart(
            endpoint = endpoint,
            params = paramsStr
        )
    }

    private fun logNetworkEnd(endpoint: NetworkEndpoint, callDuration: Long) {
        networkAnalyticsLogger.logNetworkRequestEnd(endpoint = endpoint)

        Logger.recordNetworkTime(
            endpoint.name,
            callDuration,
            mapOf("result" to "success")
        )
    }

    private fun addAuthQueryParams(builder: URLBuilder, endpoint: NetworkEndpoint) {
        // Both tokens are read on every request, so a change in preferences applies to the next
        // call without rebuilding anything.
        val userToken = prefManager.accountToken
        val passwallToken = prefManager.passwallToken

        // A blank token is left out of the URL entirely rather than sent as an empty parameter.
        if (passwallToken.isNotBlank()) {
            builder.parameters.append("passwall", passwallToken)
        }
        // FETCH_EVENT_CONFIG never carries user_token even when one is stored, although it still
        // gets the passwall token.
        if (userToken.isNotBlank() &&
            endpoint != NetworkEndpoint.FETCH_EVENT_CONFIG
        ) {
            builder.parameters.append("user_token", userToken)
        }
    }

    private fun addQueryParams(
        builder: URLBuilder,
        queryParams: Map<NetworkQueryParam, Any?> = mapOf()
    ) {
        addBaseQueryParams(builder = builder)
        queryParams.forEach {
            // The value is sent through toString(), so a null value becomes the text "null" and
            // other objects use their own toString form.
            builder.parameters.append(it.key.queryName, it.value.toString())
        }
    }

    private fun addBaseQueryParams(
        builder: URLBuilder
    ) {
        // This when has no else branch, so a new AppType value must be given a client name here.
        val client = when (appUtils.appType) {
            AppType.GLOBAL -> "attendee-android"
            AppType.SINGLE -> "branded-single-android"
            AppType.MULTI -> "branded-multi-android"
        }

        builder.parameters.append("client", client)
        builder.parameters.append("client_version", appUtils.appVersionName)
        builder.parameters.append("app_id", appUtils.appId)
    }

    /**
     * The version string sits between a "/" and the path, and endpoint.path is appended directly
     * with no separator added. For example, FETCH_USER becomes the base plus "/api/v2.0" plus its
     * path.
     */
    private fun getFullUrl(endpoint: NetworkEndpoint): String {
        return getBaseUrl(endpoint = endpoint) + "/" +
                getApiVersion(endpoint = endpoint) + endpoint.path
    }

    private fun getBaseUrl(endpoint: NetworkEndpoint): String {
        return if (useMainHost(endpoint = endpoint)) {
            appUtils.mainHost
        } else {
            urlProvider.getCurrentBaseUrl()
        }
    }

    // Endpoints that always go to the main host instead of the current base URL
    private fun useMainHost(endpoint: NetworkEndpoint): Boolean {
        return when (endpoint) {
            NetworkEndpoint.EVENT_DISCOVERY,
            NetworkEndpoint.EVENT_SEARCH,
            NetworkEndpoint.FETCH_EVENT_LIST,
            NetworkEndpoint.FETCH_WEB_VIEW_AUTH_TOKEN,
            NetworkEndpoint.REFRESH_TOKEN,
            NetworkEndpoint.SIGN_IN,
            NetworkEndpoint.SIGN_IN_WITH_SSO,
            NetworkEndpoint.SIGN_OUT
            -> true
            else -> false
        }
    }

    private fun getApiVersion(endpoint: NetworkEndpoint): String {
        // Endpoints listed here get the "api/v2.0" prefix, and every other endpoint falls back to
        // plain "api".
        return when (endpoint) {
            NetworkEndpoint.ADD_SESSION,
            NetworkEndpoint.CHECK_IN_TO_SESSION,
            NetworkEndpoint.FETCH_CUSTOM_PAGES,
            NetworkEndpoint.FETCH_EVENT_CONFIG,
            NetworkEndpoint.FETCH_MAP,
            NetworkEndpoint.FETCH_FEEDBACK_SURVEY,
            NetworkEndpoint.FETCH_NOTIFICATIONS,
            NetworkEndpoint.FETCH_SESSIONS,
            NetworkEndpoint.FETCH_SESSION_CHECK_IN_STATUS,
            NetworkEndpoint.FETCH_USER,
            NetworkEndpoint.FETCH_USER_PD_CREDITS,
            NetworkEndpoint.FETCH_USER_SESSIONS,
            NetworkEndpoint.FETCH_USERS_FOR_ROLE,
            NetworkEndpoint.RECORD_OPEN_EVENT,
            NetworkEndpoint.REMOVE_SESSION,
            NetworkEndpoint.SEND_ACCOUNT_DELETE_EMAIL,
            NetworkEndpoint.SEND_FORGOT_PASSWORD_EMAIL,
            NetworkEndpoint.SIGN_UP,
            NetworkEndpoint.SUBMIT_FEEDBACK_SURVEY,
            NetworkEndpoint.UPDATE_USER,
            NetworkEndpoint.VALIDATE_PASSWALL
            -> "api/v2.0"

            else -> "api"
        }
    }

    /**
     * Only null, String, Int, Long, Float, Double and Boolean convert. Any other type, such as a
     * list, a map, a Short or a nested object, returns null, and the POST builder silently skips
     * it.
     */
    private fun Any?.toJsonElement(): JsonElement? {
        return when (this) {
            // The cast selects the String? overload of JsonPrimitive, so null is encoded as a JSON
            // null rather than being dropped.
            null -> JsonPrimitive(null as String?)
            is String -> JsonPrimitive(this)
            is Int,
            is Long,
            is Float,
            is Double -> JsonPrimitive(this as Number)

            is Boolean -> JsonPrimitive(this)
            else -> null
        }
    }
}
