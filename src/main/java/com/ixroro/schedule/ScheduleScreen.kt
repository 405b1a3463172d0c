/*
 * Draws the schedule tab from state the view model prepares. It shows the banner, a change-event
 * link, an optional feedback banner, the search bar and filter button, the All sessions / My
 * schedule tabs and the date tabs. Below these come either an empty-state message or a day-grouped
 * session list. Every action goes up through the handle callbacks; the screen keeps only scroll
 * state. Date tabs and the all-sessions list are tied both ways: a tab tap scrolls to that day's
 * header, and scrolling reports the top day. Dialogs, app review and the permission request sit
 * outside the Scaffold, driven by flags.
 */
package com.ixroro.schedule

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.schedule.DateTabData
import com.ixroro.models.schedule.EventFeedbackBannerData
import com.ixroro.models.schedule.ScheduleDayData
import com.ixroro.models.schedule.ScheduleDialogPromptsData
import com.ixroro.models.schedule.ScheduleEmptyScreenData
import com.ixroro.models.schedule.ScheduleSessionDisplayData
import com.ixroro.models.schedule.ScheduleTab
import com.ixroro.models.schedule.ScheduleTabData
import com.ixroro.models.search.SearchBarData
import com.ixroro.schedule.list.ScheduleSessionRow
import com.ixroro.stubs.services.AppReviewService
import com.ixroro.utils.findActivity
import com.ixroro.view.BannerImageView
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.buttons.MainButton
import com.ixroro.view.buttons.TextButton
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.dialog.requestPermissionsLauncher
import com.ixroro.view.search.SearchBar
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleScreen(
    eventFeedbackBannerData: EventFeedbackBannerData,
    bannerData: EventBannerData,
    emptyScreenData: ScheduleEmptyScreenData,
    scheduleTabData: ScheduleTabData,
    dateTabData: DateTabData,
    searchBarData: SearchBarData,
    scheduleListData: List<ScheduleDayData>,
    myScheduleListData: List<ScheduleDayData>,
    showEventFeedbackEvents: Boolean,
    dialogPromptsData: ScheduleDialogPromptsData,
    errorMessageEvents: String,
    showLoading: Boolean,
    showPtr: Boolean,
    executeBackAction: () -> Unit,
    setCurrentScheduleTab: (ScheduleTab) -> Unit,
    handleSearchBarClick: () -> Unit,
    handleFilterClick: () -> Unit,
    handleDateTabSelection: (Int) -> Unit,
    handleSessionClick: (ScheduleSessionDisplayData) -> Unit,
    handleAttendanceToggle: (ScheduleSessionDisplayData) -> Unit,
    handleSwipeRefresh: () -> Unit,
    handleScheduleListScroll: (Int) -> Unit,
    handleSignInClick: () -> Unit,
    handleChangeEvents: () -> Unit,
    handleConversionAdBannerClick: () -> Unit,
    handleEventFeedbackBannerClick: () -> Unit,
    handleFeedbackSubmitted: () -> Unit,
    handleEventFeedbackDismiss: () -> Unit,
    handleAppReviewComplete: () -> Unit,
    handleAppReviewError: (Throwable) -> Unit,
    handleNotificationPermissionsGranted: () -> Unit,
    handleErrorMessageShown: () -> Unit,
) {
    // Passed both to the Scaffold and to ErrorMessageView.
    val snackbarHostState = remember { SnackbarHostState() }
    // Scroll state of the all-sessions list only; the date tabs and the scroll effect below both
    // work on it.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val mySchedule = scheduleTabData.selectedTab == ScheduleTab.MY_SCHEDULE
    // The first list item of each day: its header.
    val dayStarts = remember(scheduleListData) { scheduleListData.runningFold(0) { start, day -> start + 1 + day.sessions.size }.dropLast(1) }
    // Back is intercepted only on My schedule, where executeBackAction runs; on the other tab back
    // passes on to the next handler.
    BackHandler(enabled = mySchedule, onBack = executeBackAction)
    AppTheme {
        // Only the top inset is applied to the pull-to-refresh box.
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
            PullToRefreshBox(
                isRefreshing = showPtr,
                onRefresh = handleSwipeRefresh,
                modifier = Modifier.fillMaxSize().padding(top = padding.calculateTopPadding()).background(AppColor.backgroundLightDefault)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    BannerImageView(bannerData = bannerData, onClick = handleConversionAdBannerClick)
                    TextButton(modifier = Modifier.padding(horizontal = SpacingSize.defaultPadding), text = "Change event", clickAction = handleChangeEvents)
                    if (eventFeedbackBannerData.showBanner) {
                        Text(
                            text = eventFeedbackBannerData.text,
                            modifier = Modifier.fillMaxWidth().background(AppColor.backgroundSecondary).clickable(onClick = handleEventFeedbackBannerClick)
                                .padding(SpacingSize.defaultPadding),
                            color = AppColor.textDarkDefault,
                            fontSize = TextSize.body
                        )
                    }
                    Row(modifier = Modifier.padding(SpacingSize.defaultPadding), verticalAlignment = Alignment.CenterVertically) {
                        // SearchBar puts its modifier inside its Surface, so the weight goes on a Box.
                        Box(modifier = Modifier.weight(1f)) { SearchBar(data = searchBarData, clickAction = handleSearchBarClick) }
                        TextButton(modifier = Modifier.padding(start = SpacingSize.defaultPadding), text = "Filter", clickAction = handleFilterClick)
                    }
                    // One tab per ScheduleTab entry in declared order; SCHEDULE is labelled "All
                    // sessions" and every other entry "My schedule".
                    TabRow(selectedTabIndex = scheduleTabData.selectedTab.tabNumber) {
                        ScheduleTab.entries.forEach { tab ->
                            Tab(
                                selected = tab == scheduleTabData.selectedTab,
                                onClick = { setCurrentScheduleTab(tab) },
                                text = { Text(if (tab == ScheduleTab.SCHEDULE) "All sessions" else "My schedule") }
                            )
                        }
                    }
                    // Date tabs belong to the all-sessions list and are hidden when it has no
                    // days.
                    if (!mySchedule && dateTabData.titles.isNotEmpty()) {
                        ScrollableTabRow(selectedTabIndex = dateTabData.selectedIndex, edgePadding = SpacingSize.defaultPadding) {
                            // A tap both tells the view model and jumps the list to that day's
                            // header. Example: days of 3 and 2 sessions give dayStarts [0, 4], so
                            // the second tab scrolls to item 4. dayStarts comes from
                            // scheduleListData while the titles come from dateTabData, so both
                            // must list the same days in the same order.
                            dateTabData.titles.forEachIndexed { index, title ->
                                Tab(selected = index == dateTabData.selectedIndex, text = { Text(title) }, onClick = {
                                    handleDateTabSelection(index)
                                    coroutineScope.launch { listState.scrollToItem(dayStarts[index]) }
                                })
                            }
                        }
                    }
                    // A non-blank message replaces the list entirely; the sign-in button shows
                    // only when the data asks for it.
                    if (emptyScreenData.message.isNotBlank()) {
                        Text(text = emptyScreenData.message, modifier = Modifier.padding(SpacingSize.defaultPadding), color = AppColor.textInfo, fontSize = TextSize.body)
                        if (emptyScreenData.showSignIn) {
                            MainButton(modifier = Modifier.padding(horizontal = SpacingSize.defaultPadding), text = "Sign in", clickAction = handleSignInClick)
                        }
                    } else if (mySchedule) {
                        // This state is remembered inside the branch, so it is forgotten whenever
                        // the branch leaves composition, and My schedule then reopens at the top.
                        SessionList(myScheduleListData, rememberLazyListState(), handleSessionClick, handleAttendanceToggle)
                    } else {
                        SessionList(scheduleListData, listState, handleSessionClick, handleAttendanceToggle)
                    }
                }
            }
            LoadingView(showLoading = showLoading)
            ErrorMessageView(errorMessage = errorMessageEvents, dismissErrorAction = handleErrorMessageShown, snackbarHostState = snackbarHostState)
        }
    }
    // The date tabs follow the day at the top of the list.
    LaunchedEffect(listState, dayStarts) {
        // Maps the first visible item to the last day whose header is at or above it. With
        // dayStarts [0, 4], items 0 to 3 give day 0 and item 5 gives day 1. An empty list gives -1
        // from indexOfLast, raised to 0. distinctUntilChanged reports only day changes, and the
        // effect restarts whenever dayStarts changes.
        snapshotFlow { listState.firstVisibleItemIndex }
            .map { first -> dayStarts.indexOfLast { it <= first }.coerceAtLeast(0) }
            .distinctUntilChanged()
            .collect { handleScheduleListScroll(it) }
    }
    if (showEventFeedbackEvents) {
        // The dialog has no content of its own; dismissing it and "Not now" both call
        // handleEventFeedbackDismiss.
        DialogView(
            data = DialogDisplayData(title = eventFeedbackBannerData.text, message = "Thanks for telling us how the event went.", positiveButtonText = "Send", negativeButtonText = "Not now"),
            content = {},
            dismissAction = handleEventFeedbackDismiss,
            positiveButtonAction = handleFeedbackSubmitted,
            negativeButtonAction = handleEventFeedbackDismiss
        )
    }
    val context = LocalContext.current
    // Keyed on Unit, so the review flow starts once each time the flag turns true and the effect
    // enters composition; it is not restarted while the flag stays true.
    if (dialogPromptsData.showAppReview) {
        LaunchedEffect(Unit) { AppReviewService().launchReviewFlow(context.findActivity(), handleAppReviewComplete, handleAppReviewError) }
    }
    // Registered on every composition, outside any condition; a denial runs an empty error action,
    // which leaves the request list as it is.
    val permissionLauncher = requestPermissionsLauncher(successAction = handleNotificationPermissionsGranted, errorAction = {})
    // Keyed on the request list, so the same list is not launched again on recomposition, and an
    // empty list launches nothing.
    LaunchedEffect(dialogPromptsData.requestPermissions) {
        if (dialogPromptsData.requestPermissions.isNotEmpty()) {
            permissionLauncher.launch(dialogPromptsData.requestPermissions.map { it.permission }.toTypedArray())
        }
    }
}

/**
 * One header item per day followed by that day's sessions: the 1 + sessions.size step that
 * dayStarts relies on. Adding or removing items here shifts the date tab scroll targets.
 */
@Composable
private fun SessionList(
    days: List<ScheduleDayData>,
    listState: LazyListState,
    sessionClickAction: (ScheduleSessionDisplayData) -> Unit,
    attendanceToggleAction: (ScheduleSessionDisplayData) -> Unit,
) {
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        days.forEach { day ->
            item {
                Text(
                    text = day.title,
                    modifier = Modifier.fillMaxWidth().background(AppColor.backgroundSecondary).padding(SpacingSize.smallPadding),
                    color = AppColor.textDarkDefault,
                    fontSize = TextSize.title,
                    fontWeight = FontWeight.Bold
                )
            }
            // Session ids are the item keys, and LazyColumn needs keys unique across the whole
            // list, so an id may appear under only one day; header items have no key.
            items(day.sessions, key = { it.id }) { ScheduleSessionRow(it, sessionClickAction, attendanceToggleAction) }
        }
    }
}
