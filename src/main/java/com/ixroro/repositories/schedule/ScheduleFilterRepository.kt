/*
 * Stores each event's chosen filter under its own preferences key as a set of "type|value" strings
 * and rebuilds (type, value) pairs on read. Every write bumps a counter flow, so each observer
 * re-reads.
 */
package com.ixroro.repositories.schedule

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The schedule filter the user chose for each event: session type and filter values as
 * (type, value) pairs, kept in the preferences.
 */
@Singleton
class ScheduleFilterRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("schedule_filter", Context.MODE_PRIVATE)
    private val changes = MutableStateFlow(0)

    /**
     * StateFlow replays its current value, so a new collector reads at once, and each later write
     * triggers another read.
     */
    fun observeSelectedFilters(eventId: String): Flow<Set<Pair<String, String>>> = changes.map { read(eventId) }

    fun toggleFilter(eventId: String, type: String, value: String) {
        val selected = read(eventId).let { if (type to value in it) it - (type to value) else it + (type to value) }
        prefs.edit().putStringSet(eventId, selected.map { "${it.first}|${it.second}" }.toSet()).apply()
        changes.value++
    }

    fun clearFilters(eventId: String) {
        prefs.edit().remove(eventId).apply()
        changes.value++
    }

    /**
     * Split at the first "|".
     */
    private fun read(eventId: String): Set<Pair<String, String>> =
        prefs.getStringSet(eventId, setOf()).orEmpty().map { it.substringBefore("|") to it.substringAfter("|") }.toSet()
}
