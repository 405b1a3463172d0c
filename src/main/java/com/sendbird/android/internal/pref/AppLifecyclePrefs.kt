/*
 * Holds the process-wide SharedPreferences store for app-level settings, used through the
 * BasePrefs helpers. init must open the file before any read or write has effect.
 * migrateFromLocalCachePrefs copies three keys out of LocalCachePrefs, so that store must be
 * initialised too.
 */
package com.sendbird.android.internal.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.internal.utils.NamedExecutors

internal object AppLifecyclePrefs : BasePrefs {
    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.app_lifecycle_preference"

    private var pref: SharedPreferences? = null
    override val preferences: SharedPreferences? get() = pref

    @Synchronized
    override fun init(context: Context): Boolean {
        if (pref != null) {
            return true
        }
        // Opens the file on a single-thread executor and blocks on get(). A throw or interrupted
        // wait returns false and leaves pref null.
        val executor = NamedExecutors.newSingleThreadExecutor("lcp_init")
        return try {
            executor.submit<Boolean> {
                pref = context.applicationContext.getSharedPreferences(
                    PREFERENCE_FILE_NAME, Context.MODE_PRIVATE
                )
                true
            }.get()
            true
        } catch (e: Throwable) {
            false
        } finally {
            executor.shutdown()
        }
    }

    fun migrateFromLocalCachePrefs() {
        // Keys absent in LocalCachePrefs are skipped, so existing values here are kept.
        LocalCachePrefs.getString("KEY_CURRENT_APPID")?.let {
            putString("KEY_CURRENT_APPID", it)
        }
        LocalCachePrefs.getBoolean("KEY_SQLCIPHER_ENABLED")?.let {
            putBoolean("KEY_SQLCIPHER_ENABLED", it)
        }
        LocalCachePrefs.getString("KEY_CURRENT_API_HOST")?.let {
            putString("KEY_CURRENT_API_HOST", it)
        }
    }
}
