/*
 * Composable with no UI of its own that watches a SignInViewModel's reset-password and SSO
 * requests and acts on each new value. A reset opens the reset screen for the given base URL and
 * e-mail. An SSO request picks googleSignInHelper for GOOGLE and msSignInHelper otherwise, sends
 * success to handleSsoResult and turns failures into the error message.
 */
package com.ixroro.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixroro.app.toResetPasswordScreen
import com.ixroro.manager.GoogleSignInHelper
import com.ixroro.manager.MsSignInHelper
import com.ixroro.models.auth.SignInType
import com.ixroro.repositories.ResultAction

/**
 * The navigation that the sign-in and invite screens share: reset password, and single sign-on
 * through the service's helper.
 */
@Composable
fun SignInNavigation(
    viewModel: SignInViewModel,
    googleSignInHelper: GoogleSignInHelper,
    msSignInHelper: MsSignInHelper,
    baseUrl: String,
) {
    val context = LocalContext.current
    val toResetPassword by viewModel.observeToResetPassword().collectAsStateWithLifecycle()
    val ssoRequest by viewModel.observeSsoRequest().collectAsStateWithLifecycle()
    LaunchedEffect(toResetPassword) {
        toResetPassword?.let { toResetPasswordScreen(context, baseUrl, it) }
    }
    LaunchedEffect(ssoRequest) {
        ssoRequest?.let { configuration ->
            val helper = if (configuration.type == SignInType.GOOGLE) googleSignInHelper else msSignInHelper
            // A failure without a message posts an empty string, the same value handleDismissError
            // uses for no error.
            helper.signIn(configuration, ResultAction(viewModel::handleSsoResult, { viewModel.postErrorMessage(it.message ?: "") }))
        }
    }
}
