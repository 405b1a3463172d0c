package com.ixroro.session.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ixroro.app.BaseActivity
import com.ixroro.app.toSessionDetailsScreen
import com.ixroro.utils.LifecycleHandler
import com.ixroro.utils.findActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Session search: its content is sessionSearchScreenLambda.
 */
@AndroidEntryPoint(BaseActivity::class)
class SessionSearchActivity : Hilt_SessionSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = sessionSearchScreenLambda)
    }
}

/**
 * Callbacks are remembered per view model so recompositions pass the same function references to
 * ScheduleSearchScreen rather than new bound references each time.
 */
val sessionSearchScreenLambda: @Composable () -> Unit = {

  // Create the view model.
  val viewModel: SessionSearchViewModel = viewModel()
  // Get the context.
  val context = LocalContext.current

  // Observe the state changes of different values.
  val searchBarData = viewModel.observeSearchBarData().collectAsStateWithLifecycle()
  val scheduleListData = viewModel.observeScheduleListData().collectAsStateWithLifecycle()
  val toSessionDetailsScreenState = viewModel.observeToSessionEvents().collectAsStateWithLifecycle()
  val closeScreenEvents = viewModel.observeCloseScreenEvents().collectAsStateWithLifecycle()

  // Forward lifecycle events to the view model.
  LifecycleHandler(viewModel)

  // React when a session item is clicked and its id appears from a state.
  LaunchedEffect(toSessionDetailsScreenState.value) {
    // The effect restarts only when the id changes, so the same id arriving again does not
    // navigate a second time. A blank id means no navigation is pending.
    if (toSessionDetailsScreenState.value.isNotBlank()) {
      toSessionDetailsScreen(context, toSessionDetailsScreenState.value)
    }
  }
  // Finish the hosting activity when the view model asks to close the screen.
  LaunchedEffect(closeScreenEvents.value) {
    // Only a true value finishes the activity; false leaves the screen open.
    if (closeScreenEvents.value) {
      context.findActivity().finish()
    }
  }

  ScheduleSearchScreen(
      searchBarData = searchBarData.value,
      scheduleListData = scheduleListData.value,
      onSearchStartIconClick = remember(viewModel) { viewModel::handleSearchStartIconClick },
      onSearchInputTextChange = remember(viewModel) { viewModel::handleSearchInputChange },
      onSearchEndIconClick = remember(viewModel) { viewModel::handleSearchEndIconClick },
      onSessionClicked = remember(viewModel) { viewModel::handleSessionClick })
}
