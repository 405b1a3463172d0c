/*
 * Hosts the reset-password form in Compose. It hands the "BaseUrl" and "Email" extras to
 * ResetPasswordViewModel, draws ResetPasswordScreen from the view model's state flows and sends
 * each user action back to the view model. Navigation is driven by two boolean flows: a true
 * toSupport opens the support screen, and a true closeScreen finishes the activity.
 */
package com.ixroro.auth.reset

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.toSupportScreen
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sends a reset link to the e-mail (extras "BaseUrl" and "Email", see toResetPasswordScreen).
 */
@AndroidEntryPoint(BaseActivity::class)
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: ResetPasswordViewModel = viewModel()
            // Runs when the content first composes, and again only if the view model instance
            // changes, not on every recomposition. A missing extra is passed as an empty string.
            LaunchedEffect(viewModel) {
                viewModel.supplyData(intent.getStringExtra("BaseUrl").orEmpty(), intent.getStringExtra("Email").orEmpty())
            }
            val displayData by viewModel.observeDisplayData().collectAsStateWithLifecycle()
            val successDialogData by viewModel.observeSuccessDialogData().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val toSupport by viewModel.observeToSupport().collectAsStateWithLifecycle()
            val closeScreen by viewModel.observeCloseScreen().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)
            // Each effect restarts when its flag changes, so navigation fires on the change to
            // true. toSupport stays true until resetEventStates clears it, so support can open
            // again only after that reset.
            LaunchedEffect(toSupport) {
                if (toSupport) toSupportScreen(this@ResetPasswordActivity)
            }
            LaunchedEffect(closeScreen) {
                if (closeScreen) finish()
            }
            ResetPasswordScreen(
                displayData = displayData,
                successDialogData = successDialogData,
                errorMessage = errorMessage,
                showLoading = showLoading,
                inputAction = viewModel::handleInput,
                buttonClickAction = { viewModel.handleSubmit() },
                textClickAction = { viewModel.handleSupport() },
                dialogPositiveButtonAction = { viewModel.handleDialogPositiveButton() },
                dismissDialogAction = viewModel::handleDismissDialog,
                dismissErrorAction = viewModel::handleDismissError,
            )
        }
    }
}
