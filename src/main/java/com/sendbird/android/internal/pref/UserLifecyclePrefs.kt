/*
 * Holds the user-lifecycle SharedPreferences store behind the BasePrefs helpers and adds no
 * operations of its own. init is synchronized and returns early once the store is open. The first
 * call blocks while a fresh single-thread executor opens the file. A failure returns false, which
 * leaves every helper a no-op.
 */
package com.sendbird.android.internal.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.internal.utils.NamedExecutors

internal object UserLifecyclePrefs : BasePrefs {
    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.user_lifecycle_preference"

    private var pref: SharedPreferences? = null
    override val preferences: SharedPreferences? get() = pref

    @Synchronized
    override fun init(context: Context): Boolean {
        if (pref != null) {
            return true
        }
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
}
