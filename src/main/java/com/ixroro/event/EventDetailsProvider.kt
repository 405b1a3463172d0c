package com.ixroro.event

import android.content.Intent
import com.ixroro.models.event.EventSearchItem
import com.ixroro.utils.BasePrefManager
import javax.inject.Inject

/**
 * The event that an event sign-in screen is for: the one it was started with, at the chosen
 * event's address.
 */
class EventDetailsProvider @Inject constructor(private val prefManager: BasePrefManager) {
    @Suppress("DEPRECATION")
    fun getEventItem(intent: Intent): EventSearchItem? = intent.getSerializableExtra(EVENT_ITEM) as? EventSearchItem

    fun getCurrentBaseUrl(): String = prefManager.currentBaseUrl

    companion object {
        const val EVENT_ITEM = "eventItem"
    }
}
