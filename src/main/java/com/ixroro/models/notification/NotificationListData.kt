package com.ixroro.models.notification

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

data class NotificationData(val title: String = "", val body: String = "")

/**
 * A notification of the event; created is epoch seconds, shown in the event's time zone.
 */
data class NotificationListData(
    val notification: NotificationData = NotificationData(),
    val created: Long = 0,
    val timezone: String = "",
) {
    fun getDisplayTime(): String {
        val zone = runCatching { ZoneId.of(timezone) }.getOrDefault(ZoneId.systemDefault())
        return DateTimeFormatter.ofPattern("EEEE, MMMM d, h:mm a", Locale.US).format(Instant.ofEpochSecond(created).atZone(zone))
    }
}
