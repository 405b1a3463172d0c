package com.ixroro.utils

import com.ixroro.utils.log.Logger
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Times named pieces of work.
 */
interface BasePerformanceTracker {
    fun startNewTracking(name: String)

    fun endTracking(name: String)
}

/**
 * No performance service is wired in: the durations go to the log.
 */
@Singleton
class PerformanceTracker @Inject constructor() : BasePerformanceTracker {
    private val starts = ConcurrentHashMap<String, Long>()

    override fun startNewTracking(name: String) {
        starts[name] = System.currentTimeMillis()
    }

    override fun endTracking(name: String) {
        starts.remove(name)?.let { Logger.logInfo("trace $name ${System.currentTimeMillis() - it}ms") }
    }
}
