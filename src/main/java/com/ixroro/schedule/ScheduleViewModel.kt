/*
 * Holds the schedule tab's state as StateFlows the screen observes, fed by the schedule use case's
 * flow. Each emission refreshes both lists, the date tabs and the empty-state message, and ends
 * loading. Actions either change that state directly or set one-shot navigation flags that the
 * host reads, which resetEventStates later clears. Attendance changes and refreshes go to their
 * use cases; their results reach the lists only through the observed schedule, and here they only
 * end pull-to-refresh or post errors.
 */
package com.ixroro.schedule

import androidx.lifecycle.viewModelScope
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.models.auth.RequireAuthError
import com.ixroro.models.config.AppType
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.schedule.DateTabData
import com.ixroro.models.schedule.EventFeedbackBannerData
import com.ixroro.models.schedule.ScheduleDayData
import com.ixroro.models.schedule.ScheduleDialogPromptsData
import com.ixroro.models.schedule.ScheduleEmptyScreenData
import com.ixroro.models.schedule.ScheduleListsData
import com.ixroro.models.schedule.ScheduleSessionDisplayData
import com.ixroro.models.schedule.ScheduleTab
import com.ixroro.models.schedule.ScheduleTabData
import com.ixroro.models.schedule.ShowSessionData
import com.ixroro.models.search.SearchBarData
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.repositories.schedule.GetScheduleUseCase
import com.ixroro.repositories.session.ToggleSessionAttendanceUseCase
import com.ixroro.stubs.services.AppReviewService
import com.ixroro.stubs.services.ConversionAdService
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.log.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The schedule tab: the chosen event's sessions by day, the user's own schedule, attendance,
 * refresh from the backend, and the ways out (sign-in, search, filter, session, change event).
 */
@HiltViewModel
class ScheduleViewModel @Inject constructor(
    private val getScheduleUseCase: GetScheduleUseCase,
    private val toggleSessionAttendanceUseCase: ToggleSessionAttendanceUseCase,
    private val fetchEventDataUseCase: FetchEventDataUseCase,
    private val profileRepository: ProfileRepository,
    private val urlProvider: BaseUrlProvider,
    private val conversionAdService: ConversionAdService,
    appReviewService: AppReviewService,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel, LogScreenViewModel {
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val eventFeedbackBannerData = MutableStateFlow(EventFeedbackBannerData())
    private val bannerData = MutableStateFlow(EventBannerData())
    private val emptyScreenData = MutableStateFlow(ScheduleEmptyScreenData())
    private val scheduleTabData = MutableStateFlow(ScheduleTabData())
    private val searchBarData = MutableStateFlow(SearchBarData(startIcon = "icon_search", hintText = "Search sessions"))
    private val dateTabData = MutableStateFlow(DateTabData())
    private val scheduleListData = MutableStateFlow<List<ScheduleDayData>>(listOf())
    private val myScheduleListData = MutableStateFlow<List<ScheduleDayData>>(listOf())
    /**
     * Whether to ask for a review is decided once, when the view model is built.
     */
    private val dialogPromptsData = MutableStateFlow(ScheduleDialogPromptsData(showAppReview = appReviewService.shouldAskForReview()))
    /**
     * Starts true and turns false on the first schedule emission; nothing sets it back.
     */
    private val showLoading = MutableStateFlow(true)
    private val showPtr = MutableStateFlow(false)

    /**
     * One-shot navigation flags, set by the handlers below and cleared together by
     * resetEventStates.
     */
    private val toBack = MutableStateFlow(false)
    /**
     * Dialog state rather than a navigation flag: resetEventStates leaves it alone, and only
     * handleFeedbackSubmitted and handleConversionAdDismiss clear it.
     */
    private val showEventFeedback = MutableStateFlow(false)
    private val showAuthEvents = MutableStateFlow(false)
    private val showSessionSearchEvents = MutableStateFlow(false)
    private val showFilterEvents = MutableStateFlow(false)
    private val showSessionEvents = MutableStateFlow(ShowSessionData())
    private val showEventSearchEvents = MutableStateFlow(false)
    private val showUrlScreenEvents = MutableStateFlow("")
    private val closeScreenEvents = MutableStateFlow(false)

    /**
     * Latest emission, kept for updateEmptyScreenData, which also runs on tab changes when no new
     * emission arrives.
     */
    private var lists = ScheduleListsData()
    /**
     * Last tab received through supplyData; null until the first call.
     */
    private var suppliedTab: ScheduleTab? = null

    init {
        viewModelScope.launch {
            // Runs before collection starts; with no config the banners keep their defaults.
            getScheduleUseCase.getEventConfigOptional()?.let { config ->
                bannerData.value = EventBannerData(bannerUrl = config.bannerUrl, eventName = config.title)
                eventFeedbackBannerData.value = EventFeedbackBannerData(config.eventFeedbackEnabled, "How is ${config.title} going? Tell us")
            }
            // The schedule flow is built from database flows, so this collect suspends for as long
            // as viewModelScope lives.
            getScheduleUseCase.observeSchedule().collect {
                lists = it
                scheduleListData.value = it.schedule
                myScheduleListData.value = it.mySchedule
                // Keeps the selected day inside the new list: a selection of 3 with 2 days now
                // gives 1, and an empty schedule gives lastIndex -1, raised to 0.
                dateTabData.value = DateTabData(dateTabData.value.selectedIndex.coerceAtMost(it.schedule.lastIndex.coerceAtLeast(0)), it.schedule.map { day -> day.title })
                updateEmptyScreenData()
                showLoading.value = false
            }
        }
    }

    fun observeEventFeedbackBannerData(): StateFlow<EventFeedbackBannerData> = eventFeedbackBannerData
    fun observeBannerData(): StateFlow<EventBannerData> = bannerData
    fun observeEmptyScreenData(): StateFlow<ScheduleEmptyScreenData> = emptyScreenData
    fun observeScheduleTabData(): StateFlow<ScheduleTabData> = scheduleTabData
    fun observeSearchBarData(): StateFlow<SearchBarData> = searchBarData
    fun observeDateTabData(): StateFlow<DateTabData> = dateTabData
    fun observeScheduleListData(): StateFlow<List<ScheduleDayData>> = scheduleListData
    fun observeMyScheduleListData(): StateFlow<List<ScheduleDayData>> = myScheduleListData
    fun observeDialogPromptsData(): StateFlow<ScheduleDialogPromptsData> = dialogPromptsData
    fun observeErrorMessageEvents(): StateFlow<String> = observeErrorMessage()
    fun observeShowLoading(): StateFlow<Boolean> = showLoading
    fun observeShowPtr(): StateFlow<Boolean> = showPtr
    fun observeToBack(): StateFlow<Boolean> = toBack
    fun observeShowEventFeedback(): StateFlow<Boolean> = showEventFeedback
    fun observeShowAuthEvents(): StateFlow<Boolean> = showAuthEvents
    fun observeShowSessionSearchEvents(): StateFlow<Boolean> = showSessionSearchEvents
    fun observeShowFilterEvents(): StateFlow<Boolean> = showFilterEvents
    fun observeShowSessionEvents(): StateFlow<ShowSessionData> = showSessionEvents
    fun observeShowEventSearchEvents(): StateFlow<Boolean> = showEventSearchEvents
    fun observeShowUrlScreenEvents(): StateFlow<String> = showUrlScreenEvents
    fun observeCloseScreenEvents(): StateFlow<Boolean> = closeScreenEvents

    /**
     * The screen calls this on every composition: only a tab other than the last one supplied
     * (a new "extra_page") changes the shown tab.
     */
    fun supplyData(tab: ScheduleTab, appType: AppType) {
        if (tab == suppliedTab) return
        suppliedTab = tab
        setCurrentScheduleTab(tab, pageChanged = false)
    }

    fun setCurrentScheduleTab(tab: ScheduleTab, pageChanged: Boolean) {
        // Replaces the whole tab data with only the tab, then recomputes the empty message, which
        // depends on the tab.
        scheduleTabData.value = ScheduleTabData(tab)
        updateEmptyScreenData()
    }

    /** Back on the user's schedule shows the whole schedule; on the whole schedule it leaves. */
    fun handleBackAction() {
        if (scheduleTabData.value.selectedTab == ScheduleTab.MY_SCHEDULE) setCurrentScheduleTab(ScheduleTab.SCHEDULE, pageChanged = true)
        else toBack.value = true
    }

    fun handleSearchBarClick() {
        showSessionSearchEvents.value = true
    }

    fun handleFilterClick() {
        showFilterEvents.value = true
    }

    fun handleDateTabSelection(index: Int) {
        // Only the index changes; the titles stay those of the last schedule emission.
        dateTabData.value = dateTabData.value.copy(selectedIndex = index)
    }

    /** The list reports the day at its top, which the date tabs then show as selected. */
    fun handleScheduleListScroll(dayIndex: Int) = handleDateTabSelection(dayIndex)

    fun handleSessionClick(session: ScheduleSessionDisplayData) {
        showSessionEvents.value = ShowSessionData(showSession = true, sessionId = session.id)
    }

    fun handleAttendanceToggle(session: ScheduleSessionDisplayData) {
        // Errors that need sign-in open the auth flow and others show their message; nothing is
        // done on success here.
        toggleSessionAttendanceUseCase.toggleSessionAttendance(
            sessionData = session,
            resultAction = ResultAction(
                onError = { error ->
                    if (error is RequireAuthError) showAuthEvents.value = true else postErrorMessage(error.message.orEmpty())
                },
            )
        )
    }

    /** Imports the event again from the backend; the lists follow the database. */
    fun handleSwipeRefresh() {
        // Turned off on both success and error, so the spinner does not stay on after a finished
        // import.
        showPtr.value = true
        fetchEventDataUseCase.startInitialDataImport(
            baseUrl = urlProvider.getCurrentBaseUrl(),
            onComplete = ResultAction(
                onSuccess = { showPtr.value = false },
                onError = { error ->
                    showPtr.value = false
                    postErrorMessage(error.message.orEmpty())
                },
            )
        )
    }

    fun handleSignInAction() {
        showAuthEvents.value = true
    }

    fun handleChangeEvents() {
        // Both flags are set: the event search opens and this screen is asked to close.
        showEventSearchEvents.value = true
        closeScreenEvents.value = true
    }

    fun handleConversionAdClick() {
        // Nothing happens when there is no current ad.
        conversionAdService.currentAd()?.let { showUrlScreenEvents.value = it.clickUrl }
    }

    /** The screen's event feedback dismiss comes here too, so it also closes that dialog. */
    fun handleConversionAdDismiss() {
        conversionAdService.dismissAd()
        showEventFeedback.value = false
    }

    fun handleEventFeedbackBannerClick() {
        showEventFeedback.value = true
    }

    fun handleFeedbackSubmitted() {
        showEventFeedback.value = false
        // Replaces the banner data with its defaults.
        eventFeedbackBannerData.value = EventFeedbackBannerData()
    }

    fun handleAppReviewComplete() {
        // Clearing the flag lets the screen's review effect leave composition.
        dialogPromptsData.value = dialogPromptsData.value.copy(showAppReview = false)
    }

    fun handleAppReviewError() {
        Logger.logInfo("app review failed")
        // A failed review is logged and then handled as completed, so the prompt is not retried
        // while the flag stays false.
        handleAppReviewComplete()
    }

    fun handlePermissionsGranted() {
        // An empty list changes the screen's effect key but launches nothing.
        dialogPromptsData.value = dialogPromptsData.value.copy(requestPermissions = listOf())
    }

    fun handleErrorDismissed() = handleDismissError()

    override fun logScreen() = Logger.logInfo("screen view: Schedule")

    /**
     * Sets every navigation flag back to its idle value, so a handled event does not fire again
     * when observed anew; showEventFeedback and dialogPromptsData are not touched.
     */
    override fun resetEventStates() {
        toBack.value = false
        showAuthEvents.value = false
        showSessionSearchEvents.value = false
        showFilterEvents.value = false
        showSessionEvents.value = ShowSessionData()
        showEventSearchEvents.value = false
        showUrlScreenEvents.value = ""
        closeScreenEvents.value = false
    }

    /**
     * All sessions shows "No sessions to show." only when its list is empty. On My schedule a
     * signed-out user gets the sign-in prompt whatever the list holds, while a signed-in user gets
     * the add-sessions hint only when the list is empty. A blank message lets the screen show the
     * list.
     */
    private fun updateEmptyScreenData() {
        val signedIn = profileRepository.isSignedIn()
        emptyScreenData.value = when {
            scheduleTabData.value.selectedTab == ScheduleTab.SCHEDULE ->
                ScheduleEmptyScreenData(if (lists.schedule.isEmpty()) "No sessions to show." else "")
            !signedIn -> ScheduleEmptyScreenData("Sign in to build your own schedule.", showSignIn = true)
            else -> ScheduleEmptyScreenData(if (lists.mySchedule.isEmpty()) "Sessions you add show here." else "")
        }
    }
}
