/*
 * Holds the local-cache SharedPreferences store, opened once by init like the other BasePrefs
 * objects, and adds bulk cleanup on top of it. clearAllLocalCachePrefs wipes the file but keeps
 * KEY_CHANGELOG_BASE_TS. removeChannelSyncData drops only the channel sync tokens, timestamps,
 * flags and synced-URL lists and leaves every other key in place.
 */
package com.sendbird.android.internal.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.internal.utils.NamedExecutors

internal object LocalCachePrefs : BasePrefs {
    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.local_cache_preference"

    private var pref: SharedPreferences? = null
    override val preferences: SharedPreferences? get() = pref

    @Synchronized
    override fun init(context: Context): Boolean {
        if (pref != null) {
            return true
        }
        // Blocks the caller until the file is open. It returns false if opening throws or the wait
        // is interrupted.
        val executor = NamedExecutors.newSingleThreadExecutor("lcp_init")
        return try {
            executor.submit<Boolean> {
                pref = context.applicationContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                true
            }.get()
            true
        } catch (e: Throwable) {
            false
        } finally {
            executor.shutdown()
        }
    }

    fun clearAllLocalCachePrefs() {
        // Here apply is Kotlin's scope function, so this is the Long read before the clear. For
        // example, a stored 1500 is written back as 1500. When the key is absent, the file is
        // simply cleared.
        getLong("KEY_CHANGELOG_BASE_TS")?.apply {
            clearAll()
            putLong("KEY_CHANGELOG_BASE_TS", this)
        } ?: clearAll()
    }

    fun removeChannelSyncData() {
        // Each key is removed in its own edit, and keys that are not stored are skipped.
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
        remove("KEY_CHANNEL_SYNC_COMPLETE")
        remove("KEY_FASTEST_COMPLETED_ORDER")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    }
}
