/*
 * Builds the password-reset screen in Jetpack Compose from the values and callbacks it is given,
 * holding no screen state of its own beyond a remembered snackbar host. ResetPasswordScreen lays
 * out a scrollable column of banner, header, inputs, buttons and text actions, then stacks error,
 * dialog and loading layers above it in one Box. Every user action is passed straight out through
 * its lambda parameters, so the caller owns the state and recomposes the screen with new
 * arguments. Banner and Header are private helpers used only by this layout, and a preview renders
 * it with model data from ModelProvider.
 */
package com.ixroro.auth.reset

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ixroro.auth.views.AuthButtonsList
import com.ixroro.auth.views.AuthTextActionsList
import com.ixroro.auth.views.AuthTextInputList
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.auth.AuthTextActionData
import com.ixroro.models.auth.InputData
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.toDrawableResource
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * Stateless apart from the remembered SnackbarHostState, so the caller must recompose with new
 * displayData, errorMessage, showLoading or successDialogData for any change to appear.
 */
@Composable
fun ResetPasswordScreen(
    displayData: AuthDisplayData,
    successDialogData: DialogDisplayData,
    errorMessage: String,
    showLoading: Boolean,
    inputAction: (InputData) -> Unit,
    buttonClickAction: (AuthButtonData) -> Unit,
    textClickAction: (AuthTextActionData) -> Unit,
    dialogPositiveButtonAction: (DialogDisplayData) -> Unit,
    dismissDialogAction: () -> Unit,
    dismissErrorAction: () -> Unit,
) {
    // Create a state for the Snackbar
    val snackbarHostState = remember { SnackbarHostState() }
    
    AppTheme {
        // The Scaffold owns the SnackbarHost, and its contentPadding is applied only at the top of
        // the Box through topContentPadding.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { contentPadding ->
            Box(
                modifier = Modifier
                    .background(color = AppColor.backgroundDark)
                    .topContentPadding(contentPadding)
                    .fillMaxSize()
            ) {
                // The Column fills the Box and scrolls vertically, so a long input or button list
                // stays reachable on short screens; rememberScrollState keeps the scroll offset
                // across recompositions.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Banner(url = displayData.bannerUrl)
                    // Two padding calls stack, giving smallPadding below and on both sides; the
                    // lists below use the same pattern with their own vertical edges.
                    Header(
                        modifier = Modifier
                            .padding(bottom = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        header = displayData.headerText,
                    )
                    AuthTextInputList(
                        modifier = Modifier
                            .padding(vertical = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        inputData = displayData.inputs,
                        inputAction = inputAction,
                    )
                    AuthButtonsList(
                        modifier = Modifier
                            .padding(top = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        buttonsData = displayData.buttons,
                        clickAction = buttonClickAction,
                    )
                    AuthTextActionsList(
                        modifier = Modifier
                            .padding(vertical = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        actionData = displayData.textActions,
                        clickAction = textClickAction,
                    )
                }
                // Placed after the Column in the Box so it draws above the form; it receives the
                // same SnackbarHostState instance that the Scaffold's SnackbarHost reads.
                ErrorMessageView(
                    errorMessage = errorMessage,
                    dismissErrorAction = dismissErrorAction,
                    snackbarHostState = snackbarHostState
                )
                // DialogId.UNKNOWN means no dialog, so the dialog only shows when the caller
                // passes data with any other id.
                if (successDialogData.id != DialogId.UNKNOWN) {
                    // Keyed on both the action and the data, so the wrapper lambda is rebuilt only
                    // when either changes and DialogView gets a stable instance across
                    // recompositions.
                    val dialogAction: () -> Unit = remember(dialogPositiveButtonAction, successDialogData) {
                        { dialogPositiveButtonAction(successDialogData) }
                    }
                    // Both the dismiss and the negative button route to dismissDialogAction, so
                    // only the positive button reports which dialog was confirmed.
                    DialogView(
                        data = successDialogData,
                        content = emptyDialogContent,
                        dismissAction = dismissDialogAction,
                        negativeButtonAction = dismissDialogAction,
                        positiveButtonAction = dialogAction
                    )
                }
                // Last child of the Box, so it draws above the form, the error view and the
                // dialog.
                LoadingView(showLoading)
            }
        }
    }
}

@Composable
private fun Banner(
    modifier: Modifier = Modifier,
    url: String,
) {
    // A blank url, such as an empty or whitespace-only string, falls back to the drawable resource
    // named ic_loading_screen instead of loading from the network.
    AsyncImage(
        model = url.ifBlank { "ic_loading_screen".toDrawableResource() },
        contentDescription = "Background image",
        modifier = modifier
            .fillMaxWidth()
            .size(400.dp),
    )
}

@Composable
private fun Header(modifier: Modifier = Modifier, header: String) {
    // Header text fills the width so TextAlign.Center centres it across the whole screen.
    Text(
        text = header,
        modifier = modifier.fillMaxWidth(),
        color = AppColor.textLightDefault,
        fontSize = TextSize.title,
        textAlign = TextAlign.Center,
    )
}

@Preview
@Composable
private fun ResetPasswordScreen_Preview() {
    val displayData: AuthDisplayData = ModelProvider.provideAuthDisplayData()
    val successDialogData: DialogDisplayData = ModelProvider.provideDialogDisplayData()

    // Passes an empty error and no loading, so the preview shows the form plus a dialog only when
    // the provided dialog data's id is not UNKNOWN.
    ResetPasswordScreen(
        displayData = displayData,
        successDialogData = successDialogData,
        errorMessage = "",
        showLoading = false,
        inputAction = {},
        buttonClickAction = {},
        textClickAction = {},
        dialogPositiveButtonAction = {},
        dismissDialogAction = {},
        dismissErrorAction = {},
    )
}
