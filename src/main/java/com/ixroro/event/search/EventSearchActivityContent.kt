/*
 * Builds the event search screen from an EventSearchViewModel. The view model's handlers are wired
 * into the auth and registration result launchers and into the screen's callbacks, and each of its
 * flows is collected as lifecycle-aware state. Display values go straight to EventSearchScreen,
 * while the four navigation flows each drive a LaunchedEffect that starts auth, registration,
 * event auth or the schedule. Each effect restarts only when its key value changes.
 */
package com.ixroro.event.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.AuthActivityResultLauncher
import com.ixroro.app.RegistrationActivityResultLauncher
import com.ixroro.app.toAuth
import com.ixroro.app.toEventAuthWithSearchEvent
import com.ixroro.app.toRegistration
import com.ixroro.app.toSchedule
import com.ixroro.utils.LifecycleHandler
import com.ixroro.utils.findActivity

object EventSearchActivityContent {
    /**
     * viewModel returns the instance scoped to the current ViewModelStoreOwner, so recompositions
     * reuse the same view model and its flows rather than creating new ones.
     */
    internal val eventSearchScreenLambda: @Composable () -> Unit = {
        val vm = viewModel<EventSearchViewModel>()
        val context = LocalContext.current

        val authLauncher = AuthActivityResultLauncher(
            vm::handleAuthAndRegistrationCompleted,
            vm::handleRegistrationFormCancelled,
            vm::handleAuthAndRegistrationCompleted,
            vm::handleAuthAndRegistrationCompleted,
            vm::handleRegistrationFormCancelled
        )
        val registrationFormLauncher = RegistrationActivityResultLauncher(
            vm::handleRegistrationFormCompleted,
            vm::handleRegistrationFormCompleted,
            vm::handleRegistrationFormCancelled
        )

        val searchBarData = vm.observeSearchBarData().collectAsStateWithLifecycle()
        val headerText = vm.observeHeaderText().collectAsStateWithLifecycle()
        val events = vm.observeEvents().collectAsStateWithLifecycle()
        val eventSearchMessage = vm.observeEventSearchMessage().collectAsStateWithLifecycle()
        val eventWarningMessage = vm.observeEventWarningMessage().collectAsStateWithLifecycle()
        val errorMessage = vm.observeErrorMessage().collectAsStateWithLifecycle()
        val showLoading = vm.observeShowLoading().collectAsStateWithLifecycle()

        val toAuthenticationEvents = vm.observeToAuthenticationEvents().collectAsStateWithLifecycle()
        val toEventAuthEvents = vm.observeToEventAuthEvents().collectAsStateWithLifecycle()
        val toRegistrationFormEvents = vm.observeToRegistrationFormEvents().collectAsStateWithLifecycle()
        val toEventEvents = vm.observeToEventEvents().collectAsStateWithLifecycle()

        LifecycleHandler(vm)

        LaunchedEffect(toAuthenticationEvents.value) {
            // The effect also restarts when the flag falls back to false, but this check means
            // only a true value starts authentication.
            if (toAuthenticationEvents.value) {
                authLauncher.toAuth(context)
            }
        }

        LaunchedEffect(toEventAuthEvents.value) {
            // Nothing happens if the event or its search item is null; otherwise event auth starts
            // with that item.
            toEventAuthEvents.value?.eventSearchItem?.let { eventSearchItem ->
                toEventAuthWithSearchEvent(context, eventSearchItem)
                // Finishing the current activity after starting the next means Back does not
                // return to this search screen.
                context.findActivity().finish()
            }
        }

        LaunchedEffect(toRegistrationFormEvents.value) {
            // Any non-null value, including an empty string, counts as a request and is passed on
            // as the registration argument.
            if (toRegistrationFormEvents.value != null) {
                registrationFormLauncher.toRegistration(context, toRegistrationFormEvents.value ?: "")
            }
        }

        LaunchedEffect(toEventEvents.value) {
            if (toEventEvents.value) {
                // Opening the schedule and then finishing this activity follows the same pattern
                // as the event auth branch above.
                toSchedule(context, createNewStack = true)
                context.findActivity().finish()
            }
        }

        EventSearchScreen(
            searchBarData.value,
            headerText.value,
            events.value,
            eventSearchMessage.value,
            eventWarningMessage.value,
            errorMessage.value,
            showLoading.value,
            vm::handleSearchInputChanged,
            vm::handleSearchEndIconClick,
            vm::handleEventClicked,
            vm::handleDismissError
        )
    }
}
