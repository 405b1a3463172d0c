/*
 * Hosts the sign-in and sign-up screen and turns AuthViewModel's state flows into Compose state
 * and navigation side effects. Each one-off flag or value drives a LaunchedEffect that starts
 * registration, event selection or support, or sets the result and finishes. A LaunchedEffect
 * reruns only when its key changes, so the view model's resetEventStates must bring a flag back to
 * its empty value before the same navigation can fire again. Registration's outcome comes back
 * through RegistrationActivityResultLauncher and becomes the screen's result.
 */
package com.ixroro.auth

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
import com.ixroro.app.toEventDiscoveryOrEventSearchScreen
import com.ixroro.app.toRegistration
import com.ixroro.app.toSupportScreen
import com.ixroro.app.toUrlScreen
import com.ixroro.event.EventDetailsProvider
import com.ixroro.manager.GoogleSignInHelper
import com.ixroro.manager.MsSignInHelper
import com.ixroro.models.auth.AuthenticationResult
import com.ixroro.utils.LifecycleHandler
import com.ixroro.utils.appType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Sign in or sign up. Its result code is always an AuthenticationResult ordinal, back included.
 */
@AndroidEntryPoint(BaseActivity::class)
class AuthenticationActivity : Hilt_AuthenticationActivity() {
    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper

    @Inject
    lateinit var msSignInHelper: MsSignInHelper

    @Inject
    lateinit var eventDetailsProvider: EventDetailsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen closed by other means still says it was skipped, not completed.
        setResult(AuthenticationResult.AUTHENTICATION_SKIPPED.ordinal)
        setContent {
            val viewModel: AuthViewModel = viewModel()
            // Keyed on the view model, so it runs once per composition and again after the
            // activity is recreated; a missing extra means changing event is allowed.
            LaunchedEffect(viewModel) { viewModel.supplyData(intent.getBooleanExtra(ALLOW_CHANGE_EVENT, true)) }
            // Slot order is complete, skipped, canceled; each maps straight to the matching
            // AuthenticationResult.
            val registrationLauncher = RegistrationActivityResultLauncher(
                { viewModel.handleRegistrationResult(AuthenticationResult.REGISTRATION_COMPLETE) },
                { viewModel.handleRegistrationResult(AuthenticationResult.REGISTRATION_SKIPPED) },
                { viewModel.handleRegistrationResult(AuthenticationResult.REGISTRATION_CANCELED) },
            )
            val displayData by viewModel.observeDisplayData().collectAsStateWithLifecycle()
            val dialogData by viewModel.observeAccountExistsDialogData().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val toRegistration by viewModel.observeToRegistration().collectAsStateWithLifecycle()
            val toEventSelection by viewModel.observeToEventSelection().collectAsStateWithLifecycle()
            val toSupport by viewModel.observeToSupport().collectAsStateWithLifecycle()
            val authenticationResult by viewModel.observeAuthenticationResult().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)
            // Shares reset-password and SSO navigation with the invite screen; the base URL is
            // read again on each recomposition.
            SignInNavigation(viewModel, googleSignInHelper, msSignInHelper, eventDetailsProvider.getCurrentBaseUrl())

            LaunchedEffect(toRegistration) {
                // Null means nothing pending; the value is the base URL that registration opens
                // for.
                toRegistration?.let { registrationLauncher.toRegistration(this@AuthenticationActivity, it) }
            }
            LaunchedEffect(toEventSelection) {
                if (toEventSelection) toEventDiscoveryOrEventSearchScreen(this@AuthenticationActivity, appType)
            }
            LaunchedEffect(toSupport) {
                if (toSupport) toSupportScreen(this@AuthenticationActivity)
            }
            // The result code is the enum constant's position counted from 0, so callers must
            // decode it with the same enum order, and reordering AuthenticationResult changes
            // every code.
            LaunchedEffect(authenticationResult) {
                authenticationResult?.let {
                    setResult(it.ordinal)
                    finish()
                }
            }

            // Inside these lambdas this is the activity, since setContent's content lambda has no
            // receiver; every dialog, error and back action goes to the view model.
            AuthScreen(
                displayData = displayData,
                accountExistsDialogData = dialogData,
                errorMessage = errorMessage,
                showLoading = showLoading,
                inputAction = viewModel::handleInput,
                termsTextClickAction = { toUrlScreen(this, it.url) },
                buttonClickAction = viewModel::handleButtonClick,
                textClickAction = viewModel::handleTextAction,
                dialogPositiveButtonAction = { viewModel.handleDialogPositiveButton() },
                dialogNeutralButtonAction = { viewModel.handleDialogNeutralButton() },
                dismissDialogAction = viewModel::handleDismissDialog,
                dismissErrorAction = viewModel::handleDismissError,
                backPressAction = viewModel::handleBackPress,
            )
        }
    }

    companion object {
        /**
         * Extra key shared by getIntent and onCreate; both must use it for the flag to arrive.
         */
        private const val ALLOW_CHANGE_EVENT = "allowChangeEvent"

        fun getIntent(context: Context, allowChangeEvent: Boolean): Intent =
            Intent(context, AuthenticationActivity::class.java).putExtra(ALLOW_CHANGE_EVENT, allowChangeEvent)
    }
}
