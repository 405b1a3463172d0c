/*
 * supplyData loads the event config once for each showNotifications value. It fills the banner and
 * the option list and keeps the sponsor URL for banner clicks. Picks and banner clicks turn into
 * navigation values: each to* flow holds its target until resetEventStates puts all six back to
 * their starting values. Load failures go through postErrorMessage, and logScreen reports the
 * screen through the analytics use case.
 */
package com.ixroro.info

import androidx.lifecycle.viewModelScope
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.models.config.AppType
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.info.InfoOptionAction
import com.ixroro.models.info.InfoOptionDisplayData
import com.ixroro.models.user.UserType
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase
import com.ixroro.repositories.info.InfoRepository
import com.ixroro.repositories.info.buildInfoOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Info tab: the event's banner and the options its settings offer; a picked option
 * becomes a navigation value, reset when the tab shows again.
 */
@HiltViewModel
class InfoViewModel @Inject constructor(
    private val infoRepository: InfoRepository,
    private val modifyAnalyticsScreenUseCase: ModifyAnalyticsScreenUseCase,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel, LogScreenViewModel {
    /**
     * The ErrorViewModel property; it starts empty.
     */
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val eventBannerData = MutableStateFlow(EventBannerData())
    private val optionsDisplayData = MutableStateFlow<List<InfoOptionDisplayData>>(listOf())
    private val emptyResultsMessage = MutableStateFlow("")

    /**
     * Navigation values, where "", false or null means nothing to open. The banner and the Url
     * option both write toUrlEvents.
     */
    private val toUrlEvents = MutableStateFlow("")
    private val toCustomPage = MutableStateFlow("")
    private val toNotificationList = MutableStateFlow(false)
    private val toSessionMap = MutableStateFlow(false)
    private val toUserList = MutableStateFlow<UserType?>(null)
    private val toVenueMap = MutableStateFlow("")

    /**
     * Set only by supplyData. Before the config loads, a banner click writes "", which equals the
     * reset value, so collectors see no change.
     */
    private var sponsorUrl = ""
    /**
     * Null until the first call, so the first call always loads. It is set before the launch, so a
     * failed load or a null config is not retried for the same value.
     */
    private var suppliedShowNotifications: Boolean? = null

    fun observeEventBannerData(): StateFlow<EventBannerData> = eventBannerData
    fun observeOptionsDisplayData(): StateFlow<List<InfoOptionDisplayData>> = optionsDisplayData
    fun observeEmptyResultsMessage(): StateFlow<String> = emptyResultsMessage
    fun observeToUrlEvents(): StateFlow<String> = toUrlEvents
    fun observeToCustomPage(): StateFlow<String> = toCustomPage
    fun observeToNotificationList(): StateFlow<Boolean> = toNotificationList
    fun observeToSessionMap(): StateFlow<Boolean> = toSessionMap
    fun observeToUserList(): StateFlow<UserType?> = toUserList
    fun observeToVenueMap(): StateFlow<String> = toVenueMap

    /** Called on every composition: the options load again only when showNotifications changes. */
    fun supplyData(appType: AppType, showNotifications: Boolean) {
        // For example, calls with true, then true again, load once. A later false loads again.
        if (showNotifications == suppliedShowNotifications) return
        suppliedShowNotifications = showNotifications
        viewModelScope.launch {
            try {
                // A null config ends the load quietly: the banner and options keep their previous
                // values, and no error is posted.
                val config = infoRepository.getEventConfig() ?: return@launch
                sponsorUrl = config.sponsorUrl.orEmpty()
                eventBannerData.value = EventBannerData(config.bannerUrl.orEmpty(), config.title.orEmpty(), config.customMessage.orEmpty())
                // Custom pages are fetched only when enableCustomPage is exactly true. Null or
                // false gives an empty list.
                val pages = if (config.enableCustomPage == true) infoRepository.fetchCustomPages() else listOf()
                val options = buildInfoOptions(config, pages, infoRepository.getEventRoles(), showNotifications)
                optionsDisplayData.value = options
                // The empty-results text is set only when no option was built, and cleared
                // otherwise.
                emptyResultsMessage.value = if (options.isEmpty()) "This event has no information yet." else ""
            } catch (error: Throwable) {
                postErrorMessage(error.message.orEmpty())
            }
        }
    }

    fun handleEventBannerClick() {
        // Opens whatever sponsor URL the last load stored.
        toUrlEvents.value = sponsorUrl
    }

    fun handleInfoOptionSelection(option: InfoOptionDisplayData) {
        // A StateFlow ignores a value equal to its current one, so picking the same option twice
        // navigates only once unless resetEventStates runs in between.
        when (val action = option.action) {
            is InfoOptionAction.CustomPage -> toCustomPage.value = action.pageId
            InfoOptionAction.Notifications -> toNotificationList.value = true
            InfoOptionAction.SessionMap -> toSessionMap.value = true
            is InfoOptionAction.UserList -> toUserList.value = action.userType
            is InfoOptionAction.VenueMap -> toVenueMap.value = action.url
            is InfoOptionAction.Url -> toUrlEvents.value = action.url
        }
    }

    /**
     * Brings every navigation flow back to its initial value, so the next identical pick counts as
     * a change again.
     */
    override fun resetEventStates() {
        toUrlEvents.value = ""
        toCustomPage.value = ""
        toNotificationList.value = false
        toSessionMap.value = false
        toUserList.value = null
        toVenueMap.value = ""
    }

    /**
     * Delegates the screen log to the analytics use case.
     */
    override fun logScreen() {
        modifyAnalyticsScreenUseCase.logInfoScreen()
    }
}
