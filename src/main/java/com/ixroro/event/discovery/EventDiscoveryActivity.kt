/*
 * Shows the event discovery screen and turns the view model's state flows into navigation. Sign-in
 * and registration screens start through result launchers whose callbacks lead back to the view
 * model: a completed flow imports event data, and a cancelled one deletes the event config. A
 * LaunchedEffect watches each of the four event flows and starts sign-in, event sign-in or the
 * registration form. Once data is imported, it starts the schedule and finishes this activity.
 */
package com.ixroro.event.discovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.AuthActivityResultLauncher
import com.ixroro.app.BaseActivity
import com.ixroro.app.RegistrationActivityResultLauncher
import com.ixroro.app.toAuth
import com.ixroro.app.toEventAuthWithSearchEvent
import com.ixroro.app.toEventSearchScreen
import com.ixroro.app.toRegistration
import com.ixroro.app.toSchedule
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class EventDiscoveryActivity : Hilt_EventDiscoveryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: EventDiscoveryViewModel = viewModel()
            // Callbacks are passed by position. The first, third and fourth lead to
            // handleAuthAndRegistrationCompleted, and the second and fifth to
            // handleRegistrationFormCancelled.
            val authLauncher = AuthActivityResultLauncher(
                viewModel::handleAuthAndRegistrationCompleted,
                viewModel::handleRegistrationFormCancelled,
                viewModel::handleAuthAndRegistrationCompleted,
                viewModel::handleAuthAndRegistrationCompleted,
                viewModel::handleRegistrationFormCancelled
            )
            // The first two slots lead to handleRegistrationFormCompleted, the third to
            // handleRegistrationFormCancelled.
            val registrationFormLauncher = RegistrationActivityResultLauncher(
                viewModel::handleRegistrationFormCompleted,
                viewModel::handleRegistrationFormCompleted,
                viewModel::handleRegistrationFormCancelled
            )
            val searchBarData by viewModel.observeSearchBarData().collectAsStateWithLifecycle()
            val sections by viewModel.observeSections().collectAsStateWithLifecycle()
            val dialogData by viewModel.observeDialogData().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val toAuthenticationEvents by viewModel.observeToAuthenticationEvents().collectAsStateWithLifecycle()
            val toEventAuthEvents by viewModel.observeToEventAuthEvents().collectAsStateWithLifecycle()
            val toRegistrationFormEvents by viewModel.observeToRegistrationFormEvents().collectAsStateWithLifecycle()
            val toEventEvents by viewModel.observeToEventEvents().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)

            // Boolean events act only on the change to true; when a flag goes back to false the
            // effect restarts and does nothing.
            LaunchedEffect(toAuthenticationEvents) {
                if (toAuthenticationEvents) authLauncher.toAuth(this@EventDiscoveryActivity)
            }
            // The nullable events are keyed on the value itself, so each new non-null value starts
            // navigation, and resetEventStates returns them to null.
            LaunchedEffect(toEventAuthEvents) {
                toEventAuthEvents?.let { toEventAuthWithSearchEvent(this@EventDiscoveryActivity, it.eventSearchItem) }
            }
            LaunchedEffect(toRegistrationFormEvents) {
                toRegistrationFormEvents?.let { registrationFormLauncher.toRegistration(this@EventDiscoveryActivity, it) }
            }
            LaunchedEffect(toEventEvents) {
                if (toEventEvents) {
                    // finish() removes discovery once the schedule screen has been started.
                    toSchedule(this@EventDiscoveryActivity, createNewStack = true)
                    finish()
                }
            }

            // The click's second argument is dropped. Both dialog buttons and the dismiss action
            // all just clear the dialog.
            EventDiscoveryScreen(
                searchBarData = searchBarData,
                sectionsData = sections,
                dialogData = dialogData,
                errorMessage = errorMessage,
                showLoading = showLoading,
                searchBarClickAction = { toEventSearchScreen(this) },
                eventClickAction = { item, _ -> viewModel.handleEventClicked(item) },
                dialogPositiveButtonAction = { viewModel.handleDismissDialog() },
                dialogNegativeButtonAction = { viewModel.handleDismissDialog() },
                dismissErrorAction = viewModel::handleDismissError,
                dismissDialogAction = viewModel::handleDismissDialog,
            )
        }
    }

    companion object {
        fun getIntent(context: Context, fromEventDeletion: Boolean): Intent =
            Intent(context, EventDiscoveryActivity::class.java).putExtra("fromEventDeletion", fromEventDeletion)
    }
}
