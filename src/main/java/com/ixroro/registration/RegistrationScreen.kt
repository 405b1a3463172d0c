/*
 * Shows the registration web page inside a themed scaffold with a toolbar, and lays an error
 * message and a loading indicator over it. The caller holds all state and passes it in as
 * parameters, and user events go back out through the callback lambdas. Back requests from the
 * system, the toolbar and the web page all go through the activity's back dispatcher.
 */
package com.ixroro.registration

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppTheme
import com.ixroro.web.BaseWebView

@Composable
fun RegistrationScreen(
    toolbarTitle: String,
    url: String,
    showLoading: Boolean,
    errorMessage: String,
    initialPageLoadedAction: () -> Unit,
    registrationSuccessAction: () -> Unit,
    registrationCancelAction: () -> Unit,
    errorDismissAction: () -> Unit
) {
    // The toolbar and web view call this dispatcher instead of calling the cancel action directly,
    // so their back requests get the same handling as system back; the safe calls make them do
    // nothing when there is no owner.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // remember keeps one snackbar state across recompositions, so the SnackbarHost and
    // ErrorMessageView share it.
    val snackbarHostState = remember { SnackbarHostState() }

    // System back cancels the registration
    BackHandler(onBack = registrationCancelAction)

    AppTheme {
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            topBar = {
                ToolbarView(
                    title = toolbarTitle,
                    backAction =  { backPressedDispatcher?.onBackPressed() }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) {
            // Box draws its children in order, each on top of the last: the web page, then the
            // error message, then the loading overlay.
            Box(
                modifier = Modifier.fillMaxSize().topContentPadding(it),
                contentAlignment = Alignment.TopStart,
            ) {

                BaseWebView(
                    modifier = Modifier.fillMaxSize(),
                    url = url,
                    userAgentName = "AttendeeApp/Prod/Registration/Android",
                    pageLoadedAction = initialPageLoadedAction,
                    backAction = { backPressedDispatcher?.onBackPressed() },
                    registrationSuccessAction = registrationSuccessAction
                )

                ErrorMessageView(
                    errorMessage = errorMessage,
                    dismissErrorAction = errorDismissAction,
                    snackbarHostState = snackbarHostState
                )

                // Placed last so the loading indicator covers the web view while showLoading is
                // true.
                LoadingView(
                    showLoading = showLoading
                )
            }
        }
    }
}

@Preview
@Composable
private fun RegistrationScreen_Preview() {
    RegistrationScreen(
        toolbarTitle = "Web Screen",
        url = "",
        showLoading = false,
        errorMessage = "",
        initialPageLoadedAction = { },
        registrationSuccessAction = { },
        registrationCancelAction = { },
        errorDismissAction = { }
    )
}
