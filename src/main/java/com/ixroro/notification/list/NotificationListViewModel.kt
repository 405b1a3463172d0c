/*
 * Loads the event config and the notifications once, when the view model is created, and publishes
 * them through read-only state flows that the activity collects. Any failure in that load goes to
 * the error message instead. The two top-level functions turn the network list into sorted screen
 * rows and choose the empty text.
 */
package com.ixroro.notification.list

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.notification.NotificationData
import com.ixroro.models.notification.NotificationListData
import com.ixroro.network.info.NetworkNotification
import com.ixroro.repositories.info.InfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The event's notifications from the backend, newest first, or the empty message.
 */
@HiltViewModel
class NotificationListViewModel @Inject constructor(
    private val infoRepository: InfoRepository,
) : BaseViewModel(), ErrorViewModel {
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val toolbarData = MutableStateFlow(ToolbarData(title = "Notifications"))
    private val bannerData = MutableStateFlow(EventBannerData())
    private val notificationsData = MutableStateFlow<List<NotificationListData>>(listOf())
    private val emptyMessage = MutableStateFlow("")
    private val showLoading = MutableStateFlow(true)

    init {
        // getEventConfig runs before the fetch, so the banner can already be set when the fetch
        // fails. showLoading turns false after the try, whether the load succeeded or failed.
        viewModelScope.launch {
            try {
                val config = infoRepository.getEventConfig()
                // A null config gives an empty banner URL and title.
                bannerData.value = EventBannerData(config?.bannerUrl.orEmpty(), config?.title.orEmpty())
                val notifications = toNotificationListData(infoRepository.fetchNotifications(), config?.timezone.orEmpty())
                notificationsData.value = notifications
                // Reached only on success, so after a failure the empty text stays blank beside
                // the error.
                emptyMessage.value = notificationsEmptyMessage(notifications)
            } catch (error: Throwable) {
                postErrorMessage(error.message.orEmpty())
            }
            showLoading.value = false
        }
    }

    fun observeToolbarData(): StateFlow<ToolbarData> = toolbarData
    fun observeBannerData(): StateFlow<EventBannerData> = bannerData
    fun observeNotificationsData(): StateFlow<List<NotificationListData>> = notificationsData
    fun observeEmptyMessage(): StateFlow<String> = emptyMessage
    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    /** The banner is the event's own: it leads nowhere from here. */
    fun handleEventBannerClick() = Unit
}

fun toNotificationListData(notifications: List<NetworkNotification>, timezone: String) =
    notifications.sortedByDescending { it.created ?: 0 }.map {
        NotificationListData(NotificationData(it.title.orEmpty(), it.body.orEmpty()), it.created ?: 0, timezone)
    }

fun notificationsEmptyMessage(notifications: List<NotificationListData>) =
    if (notifications.isEmpty()) "There are no notifications yet." else ""
