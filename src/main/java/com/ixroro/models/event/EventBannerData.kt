/*
 * The banner an event screen shows: its image URL, event name and message.
 */
package com.ixroro.models.event

data class EventBannerData(
    val bannerUrl: String = "",
    val eventName: String = "",
    val message: String = "",
)
