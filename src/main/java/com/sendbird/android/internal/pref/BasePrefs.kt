/*
 * Defines the shared contract for named SharedPreferences stores. Each implementer supplies a file
 * name, a nullable store and an init that opens it, and inherits typed get, put, remove and clear
 * helpers. While preferences is null, each helper does nothing or returns null. Writes go through
 * apply, so they are queued asynchronously rather than written to disk before returning.
 */
package com.sendbird.android.internal.pref

import android.content.Context
import android.content.SharedPreferences

internal interface BasePrefs {
    fun init(context: Context): Boolean
    val PREFERENCE_FILE_NAME: String
    val preferences: SharedPreferences?

    fun remove(key: String) {
        logIfRunningInMain()
        preferences?.run {
            // Checking contains first avoids opening an editor for a key that is not stored.
            if (contains(key)) {
                edit().remove(key).apply()
            }
        }
    }

    fun putInt(key: String, value: Int) {
        logIfRunningInMain()
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String): Int? {
        logIfRunningInMain()
        return preferences?.run {
            logIfRunningInMain()
            // An absent key yields null instead of the 0 default, so callers can tell a missing
            // value from a stored zero. The string, boolean and long getters follow the same rule.
            if (contains(key)) getInt(key, 0) else null
        }
    }

    fun putString(key: String, value: String) {
        logIfRunningInMain()
        preferences?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String): String? {
        logIfRunningInMain()
        return preferences?.run {
            if (contains(key)) getString(key, "") else null
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        logIfRunningInMain()
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String): Boolean? {
        logIfRunningInMain()
        return preferences?.run {
            if (contains(key)) getBoolean(key, false) else null
        }
    }

    fun putLong(key: String, value: Long) {
        logIfRunningInMain()
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String): Long? {
        logIfRunningInMain()
        return preferences?.run {
            if (contains(key)) getLong(key, 0L) else null
        }
    }

    fun clearAll() {
        logIfRunningInMain()
        preferences?.edit()?.clear()?.apply()
    }

    private fun logIfRunningInMain() {
        // Intentionally does nothing.
    }
}
