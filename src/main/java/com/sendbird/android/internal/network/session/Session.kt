/*
 * Holds one user's current session key and the services that key covers, and saves each accepted
 * key through SessionKeyPrefs. setSessionKey compares the summed service weights of the current
 * and new keys and can refuse the new one. The companion loader builds the starting instance from
 * whatever key is cached for the user.
 */
package com.sendbird.android.internal.network.session

import com.sendbird.android.internal.constant.Service
import com.sendbird.android.internal.log.Logger

internal data class Session(
    private val userId: String,
    private var sessionKeyInfo: SessionKeyInfo?,
    val sessionKeyPrefs: SessionKeyPrefs
) {

    @Synchronized
    fun setSessionKey(sessionKeyInfo: SessionKeyInfo): Boolean {
        Logger.d(">> Session::setSessionKey(), current service=${this.sessionKeyInfo?.services}, new service=${sessionKeyInfo.services}")
        val currentServiceWeight = this.sessionKeyInfo?.services?.sumOf { it.weight }
        val newServiceWeight = sessionKeyInfo.services.sumOf { it.weight }
        // A null current sum (no key yet) always accepts. Equal sums also replace the key, so only
        // a strictly higher current sum blocks. For example, a current sum of 3 against a new sum
        // of 2 returns false and saves nothing.
        if (currentServiceWeight != null && currentServiceWeight > newServiceWeight) {
            Logger.d("Current service priority is higher than new one. Skip setting session key.")
            return false
        }
        this.sessionKeyInfo = sessionKeyInfo
        sessionKeyPrefs.saveSessionKey(userId, sessionKeyInfo)
        return true
    }

    internal fun getSessionKey(): String? = sessionKeyInfo?.sessionKey

    internal fun getServices(): List<Service> = sessionKeyInfo?.services ?: emptyList()

    internal fun isFeedSession(): Boolean {
        // True only when the key covers exactly one service and that service is Feed. No key,
        // empty services or several services give false, because singleOrNull returns null.
        return sessionKeyInfo?.services?.singleOrNull() == Service.Feed
    }

    companion object {

        // Loads the cached session key of the given user.
        internal fun loadFromCache(userId: String, sessionKeyPrefs: SessionKeyPrefs): Session {
            val sessionKeyInfo = sessionKeyPrefs.decryptedSessionKey(userId)?.run {
                SessionKeyInfo(this.sessionKey, this.services)
            }
            return Session(userId, sessionKeyInfo, sessionKeyPrefs)
        }
    }
}
