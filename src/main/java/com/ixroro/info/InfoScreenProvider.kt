/*
 * Connects InfoViewModel to InfoScreen. It gives the view model the app type and the notification
 * flag, then collects its display flows and navigation flows as lifecycle-aware state. Each
 * navigation value drives its own LaunchedEffect, so a new non-blank string, a true flag or a
 * non-null user type opens the matching screen through the context. Banner clicks, option clicks
 * and error dismissal go back to the view model, which updates the flows that feed this function.
 */
package com.ixroro.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.toCustomPage
import com.ixroro.app.toEventMapScreen
import com.ixroro.app.toNotificationListScreen
import com.ixroro.app.toUrlScreen
import com.ixroro.app.toUserListScreen
import com.ixroro.app.toVenueMapScreen
import com.ixroro.utils.LifecycleHandler
import com.ixroro.utils.appType

@Composable
fun InfoScreenProvider(
    showNotifications: Boolean
) {
    val context = LocalContext.current

    val viewModel = viewModel<InfoViewModel>()

    // This runs on every recomposition of this function, not just the first, so the view model
    // receives the same arguments repeatedly.
    viewModel.supplyData(appType, showNotifications)

    val eventBannerData by viewModel.observeEventBannerData().collectAsStateWithLifecycle()

    val optionsDisplayData by viewModel.observeOptionsDisplayData().collectAsStateWithLifecycle()

    val emptyResultsMessage by viewModel.observeEmptyResultsMessage().collectAsStateWithLifecycle()

    val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()

    val fetchedToUrl by viewModel.observeToUrlEvents().collectAsStateWithLifecycle()

    val fetchedToCustomPage by viewModel.observeToCustomPage().collectAsStateWithLifecycle()

    val fetchedToNotificationList by viewModel.observeToNotificationList().collectAsStateWithLifecycle()

    val fetchedToSessionMap by viewModel.observeToSessionMap().collectAsStateWithLifecycle()

    val fetchedToUserList by viewModel.observeToUserList().collectAsStateWithLifecycle()

    val fetchedToVenueMap by viewModel.observeToVenueMap().collectAsStateWithLifecycle()

    LifecycleHandler(viewModel)

    // The effect is keyed on the URL string, so it reruns only when the emitted value changes; the
    // same URL emitted twice in a row does not relaunch, and a blank value opens nothing.
    LaunchedEffect(fetchedToUrl) {
        if (fetchedToUrl.isNotBlank()) {
            toUrlScreen(
                context = context,
                url = fetchedToUrl
            )
        }
    }

    LaunchedEffect(fetchedToCustomPage) {
        if (fetchedToCustomPage.isNotBlank()) {
            toCustomPage(
                context = context,
                pageId = fetchedToCustomPage
            )
        }
    }

    // For the Boolean flags, a change to true navigates; a change back to false reruns the effect
    // but does nothing.
    LaunchedEffect(fetchedToNotificationList) {
        if (fetchedToNotificationList) {
            toNotificationListScreen(context = context)
        }
    }

    LaunchedEffect(fetchedToSessionMap) {
        if (fetchedToSessionMap) {
            toEventMapScreen(context = context)
        }
    }

    LaunchedEffect(fetchedToUserList) {
        // Null means no pending user list; any non-null user type opens the list for that type.
        fetchedToUserList?.let {
            toUserListScreen(
                context = context,
                userType = it
            )
        }
    }

    LaunchedEffect(fetchedToVenueMap) {
        if (fetchedToVenueMap.isNotBlank()) {
            toVenueMapScreen(
                context = context,
                url = fetchedToVenueMap
            )
        }
    }

    // The method references send UI events back to the view model.
    InfoScreen(
        bannerData = eventBannerData,
        options = optionsDisplayData,
        emptyMessage = emptyResultsMessage,
        errorMessage = errorMessage,
        eventBannerClickAction = viewModel::handleEventBannerClick,
        optionClickAction = viewModel::handleInfoOptionSelection,
        dismissErrorAction = viewModel::handleDismissError,
    )
}
