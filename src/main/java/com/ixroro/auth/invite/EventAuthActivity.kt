/*
 * Hosts sign-in for an invite-only event on the shared AuthScreen, with the account-exists dialog,
 * terms link and dialog actions switched off. It reads the event from the intent, hands it to
 * EventAuthViewModel and turns the view model's flags into navigation: registration through
 * RegistrationActivityResultLauncher, the schedule opened with createNewStack set, or finishing.
 * Reset-password and SSO navigation come from SignInNavigation.
 */
package com.ixroro.auth.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.RegistrationActivityResultLauncher
import com.ixroro.app.toRegistration
import com.ixroro.app.toSchedule
import com.ixroro.auth.AuthScreen
import com.ixroro.auth.SignInNavigation
import com.ixroro.event.EventDetailsProvider
import com.ixroro.manager.GoogleSignInHelper
import com.ixroro.manager.MsSignInHelper
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.event.EventSearchItem
import com.ixroro.repositories.app.BaseAppHelper
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Sign-in to an invite-only event (AppNavigation's toAuthInvite).
 */
@AndroidEntryPoint(BaseActivity::class)
class EventAuthActivity : Hilt_EventAuthActivity() {
    @Inject
    lateinit var appHelper: BaseAppHelper

    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper

    @Inject
    lateinit var msSignInHelper: MsSignInHelper

    @Inject
    lateinit var eventDetailsProvider: EventDetailsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: EventAuthViewModel = viewModel()
            // Runs once per composition of this view model and again after recreation; a missing
            // event item is passed on as null to supplyData.
            LaunchedEffect(viewModel) { viewModel.supplyData(eventDetailsProvider.getEventItem(intent)) }
            // Same slot order as in AuthenticationActivity (complete, skipped, canceled):
            // completed and skipped registration both import the event data, and cancel deletes
            // the event config and closes.
            val registrationLauncher = RegistrationActivityResultLauncher(
                viewModel::handleRegistrationFormCompleted,
                viewModel::handleRegistrationFormCompleted,
                viewModel::handleRegistrationFormCancelled,
            )
            val displayData by viewModel.observeDisplayData().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val toRegistration by viewModel.observeToRegistration().collectAsStateWithLifecycle()
            val toSchedule by viewModel.observeToSchedule().collectAsStateWithLifecycle()
            val closeScreen by viewModel.observeCloseScreen().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)
            // The base URL comes from the provider, not from the invited event's item.
            SignInNavigation(viewModel, googleSignInHelper, msSignInHelper, eventDetailsProvider.getCurrentBaseUrl())

            LaunchedEffect(toRegistration) {
                toRegistration?.let { registrationLauncher.toRegistration(this@EventAuthActivity, it) }
            }
            // Keyed on both flags, so either change reruns it; the schedule path opens the
            // schedule and then finishes, while a plain close only finishes.
            LaunchedEffect(toSchedule, closeScreen) {
                if (toSchedule) toSchedule(this@EventAuthActivity, createNewStack = true)
                if (toSchedule || closeScreen) finish()
            }

            // No dialog here: an empty DialogDisplayData, with the dialog and terms actions left
            // as no-ops.
            AuthScreen(
                displayData = displayData,
                accountExistsDialogData = DialogDisplayData(),
                errorMessage = errorMessage,
                showLoading = showLoading,
                inputAction = viewModel::handleInput,
                termsTextClickAction = {},
                buttonClickAction = viewModel::handleButtonClick,
                textClickAction = viewModel::handleTextAction,
                dialogPositiveButtonAction = {},
                dialogNeutralButtonAction = {},
                dismissDialogAction = {},
                dismissErrorAction = viewModel::handleDismissError,
                backPressAction = viewModel::handleBackPress,
            )
        }
    }

    companion object {
        /**
         * Puts the item under EventDetailsProvider.EVENT_ITEM, the key the passwall screen also
         * reads with getSerializableExtra.
         */
        fun getIntent(context: Context, eventItem: EventSearchItem): Intent =
            Intent(context, EventAuthActivity::class.java).putExtra(EventDetailsProvider.EVENT_ITEM, eventItem)
    }
}
