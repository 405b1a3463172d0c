/*
 * Defines small services behind interfaces for injection: app facts, stored account values, the
 * current event address and the clock. PrefManager persists the strings. UrlProvider reads the
 * event address from it on each call, so a newly saved address is seen at once.
 */
package com.ixroro.utils

import android.content.Context
import android.content.SharedPreferences
import com.ixroro.models.config.AppType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

interface BaseAppUtils {
    val appType: AppType
    val appVersionName: String
    val appId: String

    /**
     * The platform's main host, for the calls that go to no event's own address.
     */
    val mainHost: String
}

/**
 * appVersionName is fixed, and appId is the installed package name.
 */
class AppUtils @Inject constructor(@ApplicationContext private val context: Context) : BaseAppUtils {
    /**
     * The name is written in full because the bare name here would refer to this property itself.
     */
    override val appType: AppType = com.ixroro.utils.appType
    override val appVersionName: String = "1.0"
    override val appId: String = context.packageName

    /**
     * The system property ixroro.mainHost points the app at another host, such as the backend
     * stand-in on this machine.
     */
    override val mainHost: String
        get() = System.getProperty("ixroro.mainHost") ?: "https://eventhost.example"
}

interface BasePrefManager {
    var accountToken: String
    var passwallToken: String
    var currentBaseUrl: String
    var signedInUser: String
}

@Singleton
class PrefManager @Inject constructor(@ApplicationContext context: Context) : BasePrefManager {
    /**
     * One private preferences file backs every property, and a key that was never set reads as an
     * empty string.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("attendee_prefs", Context.MODE_PRIVATE)

    /**
     * Writes use apply, so the new value reads back at once while the disk write finishes later.
     */
    override var accountToken: String
        get() = prefs.getString("account_token", "").orEmpty()
        set(value) = prefs.edit().putString("account_token", value).apply()

    override var passwallToken: String
        get() = prefs.getString("passwall_token", "").orEmpty()
        set(value) = prefs.edit().putString("passwall_token", value).apply()

    override var currentBaseUrl: String
        get() = prefs.getString("current_base_url", "").orEmpty()
        set(value) = prefs.edit().putString("current_base_url", value).apply()

    override var signedInUser: String
        get() = prefs.getString("signed_in_user", "").orEmpty()
        set(value) = prefs.edit().putString("signed_in_user", value).apply()
}

interface BaseUrlProvider {
    fun getCurrentBaseUrl(): String
}

/**
 * The chosen event's own address.
 */
class UrlProvider @Inject constructor(private val prefManager: BasePrefManager) : BaseUrlProvider {
    override fun getCurrentBaseUrl(): String = prefManager.currentBaseUrl
}

interface TimeBuilder {
    val currentTimeInMillis: Long
}

class SystemTimeBuilder @Inject constructor() : TimeBuilder {
    /**
     * Read fresh on each access, as wall-clock milliseconds since the epoch.
     */
    override val currentTimeInMillis: Long
        get() = System.currentTimeMillis()
}
