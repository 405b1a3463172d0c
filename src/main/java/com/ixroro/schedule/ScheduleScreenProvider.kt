/*
 * Builds the schedule screen by connecting a ScheduleViewModel to the stateless ScheduleScreen
 * composable. After seeding the view model with the starting tab and app type, it collects about
 * two dozen flows as lifecycle-aware state. Display flows are passed straight into ScheduleScreen
 * as plain values. One-shot flows drive LaunchedEffect blocks that navigate, start sign-in, go
 * back or finish the activity. User actions flow back to the view model through remembered
 * callbacks, so ScheduleScreen gets the same lambda instances across recompositions.
 */
package com.ixroro.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.AuthActivityResultLauncher
import com.ixroro.app.toAuth
import com.ixroro.app.toEventDiscoveryOrEventSearchScreen
import com.ixroro.app.toProfileScreen
import com.ixroro.app.toScheduleFilterScreen
import com.ixroro.app.toSessionDetailsScreen
import com.ixroro.app.toSessionSearchScreen
import com.ixroro.app.toUrlScreen
import com.ixroro.models.schedule.ScheduleTab
import com.ixroro.utils.LifecycleHandler
import com.ixroro.utils.appType
import com.ixroro.utils.findActivity
import com.ixroro.utils.findComponentActivity
import com.ixroro.utils.triggerBackPress

@Composable
fun ScheduleScreenProvider(initialPage: Int) {
    val context = LocalContext.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model, and its flows, survives recomposition and configuration changes.
    val viewModel = viewModel<ScheduleViewModel>()
    // Keyed on context so the lambda is rebuilt only when the context changes, which keeps the
    // launcher's inputs stable between recompositions.
    val onProfile = remember(context) { { toProfileScreen(context) } }
    // Same navigation as onProfile, handed to the launcher separately as the action for when
    // registration completes.
    val onProfileResult = remember(context) { { toProfileScreen(context) } }
    // The second parameter of the launcher keeps its default
    val authLauncher = AuthActivityResultLauncher(onProfile, registrationCompleteAction = onProfileResult)

    // This sits in the composable body rather than in an effect, so it runs on every recomposition
    // of this function. The tab comes from mapping the page number, for example initialPage 1
    // through ScheduleTab.fromTabNumber.
    viewModel.supplyData(ScheduleTab.fromTabNumber(initialPage), appType = appType)

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards, so these values stop updating while the screen is in the background.
    val eventFeedbackBannerData = viewModel.observeEventFeedbackBannerData().collectAsStateWithLifecycle()
    val bannerData = viewModel.observeBannerData().collectAsStateWithLifecycle()
    val emptyScreenData = viewModel.observeEmptyScreenData().collectAsStateWithLifecycle()
    val scheduleTabData = viewModel.observeScheduleTabData().collectAsStateWithLifecycle()
    val searchBarData = viewModel.observeSearchBarData().collectAsStateWithLifecycle()
    val dateTabData = viewModel.observeDateTabData().collectAsStateWithLifecycle()
    val scheduleListData = viewModel.observeScheduleListData().collectAsStateWithLifecycle()
    val myScheduleListData = viewModel.observeMyScheduleListData().collectAsStateWithLifecycle()
    val dialogPromptsData = viewModel.observeDialogPromptsData().collectAsStateWithLifecycle()
    val errorMessageEvents = viewModel.observeErrorMessageEvents().collectAsStateWithLifecycle()
    val showLoading = viewModel.observeShowLoading().collectAsStateWithLifecycle()
    val showPtr = viewModel.observeShowPtr().collectAsStateWithLifecycle()

    // These flows carry triggers rather than display data, and each is consumed by a keyed
    // LaunchedEffect below.
    val exitEvents = viewModel.observeToBack().collectAsStateWithLifecycle()
    val eventFeedbackOpened = viewModel.observeShowEventFeedback().collectAsStateWithLifecycle()
    val authEvents = viewModel.observeShowAuthEvents().collectAsStateWithLifecycle()
    val sessionSearchEvents = viewModel.observeShowSessionSearchEvents().collectAsStateWithLifecycle()
    val filterEvents = viewModel.observeShowFilterEvents().collectAsStateWithLifecycle()
    val viewSessionEvents = viewModel.observeShowSessionEvents().collectAsStateWithLifecycle()
    val eventDiscoverySearchEvents = viewModel.observeShowEventSearchEvents().collectAsStateWithLifecycle()
    val showUrlScreen = viewModel.observeShowUrlScreenEvents().collectAsStateWithLifecycle()
    val closeScreen = viewModel.observeCloseScreenEvents().collectAsStateWithLifecycle()

    // Receives the view model so it can be told about lifecycle changes of the host.
    LifecycleHandler(viewModel)

    // A LaunchedEffect restarts only when its key changes, and it also runs once on first
    // composition. The if check therefore skips the initial false, and a value that stays true
    // does not fire twice.
    LaunchedEffect(exitEvents.value) {
        if (exitEvents.value) {
            // The back press goes through the component activity rather than calling finish, so
            // its registered back handling still applies.
            findComponentActivity(context).triggerBackPress()
        }
    }

    LaunchedEffect(authEvents.value) {
        if (authEvents.value) {
            authLauncher.toAuth(context)
        }
    }

    LaunchedEffect(sessionSearchEvents.value) {
        if (sessionSearchEvents.value) {
            toSessionSearchScreen(context)
        }
    }

    LaunchedEffect(filterEvents.value) {
        if (filterEvents.value) {
            toScheduleFilterScreen(context)
        }
    }

    // The key is the whole value, so a new sessionId restarts the effect even if showSession was
    // already true.
    LaunchedEffect(viewSessionEvents.value) {
        if (viewSessionEvents.value.showSession) {
            toSessionDetailsScreen(context, viewSessionEvents.value.sessionId)
        }
    }

    LaunchedEffect(eventDiscoverySearchEvents.value) {
        if (eventDiscoverySearchEvents.value) {
            toEventDiscoveryOrEventSearchScreen(context, appType)
        }
    }

    // A blank URL means there is nothing to open, so only a non-blank string navigates.
    LaunchedEffect(showUrlScreen.value) {
        if (showUrlScreen.value.isNotBlank()) {
            toUrlScreen(context, showUrlScreen.value)
        }
    }

    LaunchedEffect(closeScreen.value) {
        if (closeScreen.value) {
            // Ends the hosting activity outright, unlike the back-press path above.
            context.findActivity().finish()
        }
    }

    // Each callback is remembered against the view model, so ScheduleScreen receives the same
    // lambda instances on later recompositions. setCurrentScheduleTab always passes pageChanged =
    // true, and the app-review error callback drops the Throwable before calling the view model.
    ScheduleScreen(
        eventFeedbackBannerData = eventFeedbackBannerData.value,
        bannerData = bannerData.value,
        emptyScreenData = emptyScreenData.value,
        scheduleTabData = scheduleTabData.value,
        dateTabData = dateTabData.value,
        searchBarData = searchBarData.value,
        scheduleListData = scheduleListData.value,
        myScheduleListData = myScheduleListData.value,
        showEventFeedbackEvents = eventFeedbackOpened.value,
        dialogPromptsData = dialogPromptsData.value,
        errorMessageEvents = errorMessageEvents.value,
        showLoading = showLoading.value,
        showPtr = showPtr.value,
        executeBackAction = remember(viewModel) { viewModel::handleBackAction },
        setCurrentScheduleTab = remember(viewModel) { { selectedTab -> viewModel.setCurrentScheduleTab(selectedTab, pageChanged = true) } },
        handleSearchBarClick = remember(viewModel) { viewModel::handleSearchBarClick },
        handleFilterClick = remember(viewModel) { viewModel::handleFilterClick },
        handleDateTabSelection = remember(viewModel) { viewModel::handleDateTabSelection },
        handleSessionClick = remember(viewModel) { viewModel::handleSessionClick },
        handleAttendanceToggle = remember(viewModel) { viewModel::handleAttendanceToggle },
        handleSwipeRefresh = remember(viewModel) { viewModel::handleSwipeRefresh },
        handleScheduleListScroll = remember(viewModel) { viewModel::handleScheduleListScroll },
        handleSignInClick = remember(viewModel) { viewModel::handleSignInAction },
        handleChangeEvents = remember(viewModel) { viewModel::handleChangeEvents },
        handleConversionAdBannerClick = remember(viewModel) { viewModel::handleConversionAdClick },
        handleEventFeedbackBannerClick = remember(viewModel) { viewModel::handleEventFeedbackBannerClick },
        handleFeedbackSubmitted = remember(viewModel) { viewModel::handleFeedbackSubmitted },
        handleEventFeedbackDismiss = remember(viewModel) { viewModel::handleConversionAdDismiss },
        handleAppReviewComplete = remember(viewModel) { viewModel::handleAppReviewComplete },
        handleAppReviewError = remember(viewModel) { { _: Throwable -> viewModel.handleAppReviewError() } },
        handleNotificationPermissionsGranted = remember(viewModel) { viewModel::handlePermissionsGranted },
        handleErrorMessageShown = remember(viewModel) { viewModel::handleErrorDismissed }
    )
}
