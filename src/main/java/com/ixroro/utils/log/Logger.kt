/*
 * Sends errors, info lines and network timings to the Android log under one tag.
 */
package com.ixroro.utils.log

import android.util.Log

object Logger {
    private const val TAG = "Attendee"

    fun logError(error: Throwable) {
        // A null message is logged as empty text, with the stack trace still attached.
        Log.e(TAG, error.message.orEmpty(), error)
    }

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun recordNetworkTime(name: String, durationMs: Long, attributes: Map<String, String>) {
        Log.d(TAG, "network $name ${durationMs}ms $attributes")
    }
}
