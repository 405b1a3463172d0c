package com.ixroro.network.base

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The one HTTP client of the network layer. expectSuccess makes every non-2xx answer throw, which
 * NetworkApi turns into an AppNetworkError; unknown JSON keys are skipped.
 */
@Singleton
class NetworkClient @Inject constructor() {

    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        isLenient = true
    }

    val client: HttpClient = HttpClient(OkHttp) {
        expectSuccess = true
        install(ContentNegotiation) {
            json(json)
        }
    }
}
