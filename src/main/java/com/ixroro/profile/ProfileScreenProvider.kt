/*
 * Connects the My account composable to ProfileViewModel. Six StateFlows are collected with
 * lifecycle awareness and passed to ProfileScreen, and the screen's callbacks go back to the view
 * model. A tap on a navigation row arrives as an openScreen value, which a LaunchedEffect turns
 * into starting the matching screen before clearing it. The sign-in and edit-profile screens are
 * started through result launchers that reload the profile when they come back.
 */
package com.ixroro.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.AuthActivityResultLauncher
import com.ixroro.app.GetActivityResultLauncher
import com.ixroro.app.toAuth
import com.ixroro.app.toEditProfile
import com.ixroro.app.toEventDiscoveryOrEventSearchScreen
import com.ixroro.app.toPrivacyPolicyScreen
import com.ixroro.app.toProfileQrScreen
import com.ixroro.app.toSupportScreen
import com.ixroro.app.toUserPdReportScreen
import com.ixroro.models.profile.ProfileButtonId
import com.ixroro.utils.LifecycleHandler
import com.ixroro.utils.appType

/**
 * Home's My account page: ProfileScreen over ProfileViewModel, opening the screens its rows name.
 */
@Composable
fun ProfileScreenProvider() {
    val context = LocalContext.current
    val viewModel: ProfileViewModel = viewModel()
    // Both a normal result and a completed registration reload the profile, so the page shows the
    // signed-in user.
    val authLauncher = AuthActivityResultLauncher(viewModel::loadProfile, registrationCompleteAction = viewModel::loadProfile)
    // Only an OK result, which the edit screen sends after saving, reloads the profile.
    val editLauncher = GetActivityResultLauncher(okAction = { viewModel.loadProfile() })

    val toolbarData by viewModel.observeToolbarData().collectAsStateWithLifecycle()
    val profileDisplayData by viewModel.observeProfileDisplayData().collectAsStateWithLifecycle()
    val dialogData by viewModel.observeDialogData().collectAsStateWithLifecycle()
    val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
    val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
    val openScreen by viewModel.observeOpenScreenEvents().collectAsStateWithLifecycle()

    LifecycleHandler(viewModel)

    // The effect restarts whenever openScreen changes. The reset to null after navigating matters:
    // a StateFlow ignores a value equal to its current one. Without the reset, a second tap on the
    // same row would set the same id and open nothing.
    LaunchedEffect(openScreen) {
        when (openScreen) {
            ProfileButtonId.SIGN_IN -> authLauncher.toAuth(context)
            ProfileButtonId.EDIT_PROFILE -> editLauncher.toEditProfile(context)
            ProfileButtonId.PD_REPORT -> toUserPdReportScreen(context)
            ProfileButtonId.QR_CODE -> toProfileQrScreen(context)
            ProfileButtonId.CHANGE_EVENT -> toEventDiscoveryOrEventSearchScreen(context, appType)
            ProfileButtonId.SUPPORT -> toSupportScreen(context)
            ProfileButtonId.PRIVACY -> toPrivacyPolicyScreen(context)
            else -> return@LaunchedEffect
        }
        // This is not reached for null or unlisted ids, which return above without resetting.
        viewModel.resetEventStates()
    }

    ProfileScreen(
        toolbarData = toolbarData,
        profileDisplayData = profileDisplayData,
        dialogData = dialogData,
        errorMessage = errorMessage,
        showLoading = showLoading,
        profileButtonClickAction = viewModel::handleButtonClick,
        dialogPositiveButtonAction = viewModel::handleDialogPositive,
        dialogNegativeButtonAction = { viewModel.handleDismissDialog() },
        dismissErrorAction = viewModel::handleDismissError,
        dismissDialogAction = viewModel::handleDismissDialog
    )
}
