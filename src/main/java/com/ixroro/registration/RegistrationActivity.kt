/*
 * Hosts the registration web form and turns its outcome into the activity result. The base URL and
 * start flag come from the extras that getIntent writes. The view model loads the form, and its
 * completed flag drives the exit. On completion, the schedule opens in a new task stack only when
 * the start flag is set. The completion result is then set, and the activity finishes.
 */
package com.ixroro.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.toSchedule
import com.ixroro.models.auth.AuthenticationResult
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint

/**
 * The event's registration form. Its result is an AuthenticationResult ordinal; started from the
 * app's start (event discovery below it), completing goes on to the schedule.
 */
@AndroidEntryPoint(BaseActivity::class)
class RegistrationActivity : Hilt_RegistrationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent extras give an empty URL and false.
        val baseUrl = intent.getStringExtra("baseUrl").orEmpty()
        val isFromAppStart = intent.getBooleanExtra("isFromAppStart", false)
        // Every exit but completion cancels: RESULT_CANCELED (0) would read as AUTHENTICATION_COMPLETE.
        setResult(AuthenticationResult.REGISTRATION_CANCELED.ordinal)
        setContent {
            // Obtained inside setContent, it belongs to this activity's view model store and
            // outlives recomposition.
            val viewModel: RegistrationFormViewModel = viewModel()
            val url by viewModel.observeUrl().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val registrationCompleted by viewModel.observeRegistrationCompleted().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)

            // Keyed on the URL, so recomposition does not rerun it. supplyData also returns early
            // once it holds a non-empty URL.
            LaunchedEffect(baseUrl) { viewModel.supplyData(baseUrl, isFromAppStart) }
            // Reruns whenever the flag changes, but only the true value acts.
            LaunchedEffect(registrationCompleted) {
                if (registrationCompleted) {
                    if (isFromAppStart) toSchedule(this@RegistrationActivity, createNewStack = true)
                    // Set just before finish, so the caller sees completion in place of the cancel
                    // result set earlier.
                    setResult(AuthenticationResult.REGISTRATION_COMPLETE.ordinal)
                    finish()
                }
            }

            // The form's cancel action only finishes, so the caller gets the cancel result set in
            // onCreate.
            RegistrationScreen(
                toolbarTitle = "Registration",
                url = url,
                showLoading = showLoading,
                errorMessage = errorMessage,
                initialPageLoadedAction = viewModel::handlePageLoaded,
                registrationSuccessAction = viewModel::handleRegistrationSuccess,
                registrationCancelAction = { finish() },
                errorDismissAction = viewModel::handleDismissError
            )
        }
    }

    companion object {
        /**
         * onCreate reads both extras back under the same keys.
         */
        fun getIntent(context: Context, baseUrl: String, isFromAppStart: Boolean): Intent =
            Intent(context, RegistrationActivity::class.java)
                .putExtra("baseUrl", baseUrl)
                .putExtra("isFromAppStart", isFromAppStart)
    }
}
