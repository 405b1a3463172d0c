/*
 * Draws a stateless sign-in or sign-up screen: all content and flags come in as parameters, and
 * every user event is passed back to the caller through a callback. A scrolling column stacks a
 * banner, a header, text inputs, optional terms text, buttons and text actions. The error view, an
 * optional dialog and the loading view are later children of the same Box, so they are drawn above
 * the column. The error view shares the Scaffold's SnackbarHostState.
 */
package com.ixroro.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ixroro.auth.views.AuthButtonsList
import com.ixroro.auth.views.AuthTextActionsList
import com.ixroro.auth.views.AuthTextInputList
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.app.LinkTextData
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
import com.ixroro.view.text.LinkText

// -- Composables --

@Composable
fun AuthScreen(
    displayData: AuthDisplayData,
    accountExistsDialogData: DialogDisplayData,
    errorMessage: String,
    showLoading: Boolean,
    inputAction: (InputData) -> Unit,
    termsTextClickAction: (LinkTextData.LinkData) -> Unit,
    buttonClickAction: (AuthButtonData) -> Unit,
    textClickAction: (AuthTextActionData) -> Unit,
    dialogPositiveButtonAction: (DialogDisplayData) -> Unit,
    dialogNeutralButtonAction: (DialogDisplayData) -> Unit,
    dismissDialogAction: () -> Unit,
    dismissErrorAction: () -> Unit,
    backPressAction: () -> Unit
) {
    // Kept with remember so the same host state, and any snackbar it is showing or has queued,
    // survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // The handler is enabled by default, so while this screen is composed the system back press
    // goes only to backPressAction and the default back behavior does not run.
    BackHandler { backPressAction() }

    AppTheme {

        Scaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            },
        ) { contentPadding ->

            Box(
                modifier = Modifier
                    .background(AppColor.backgroundDark)
                    .topContentPadding(contentPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Vertical scrolling lets the sections be reached when the inputs and buttons are
                // taller than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Banner(
                        url = displayData.bannerUrl,
                    )

                    Header(
                        modifier = Modifier
                            .padding(bottom = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        header = displayData.headerText,
                    )

                    // Each section chains a vertical or side padding with a horizontal one; the
                    // two calls add up, so smallPadding applies on all four edges unless only one
                    // side is given.
                    AuthTextInputList(
                        modifier = Modifier
                            .padding(vertical = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        inputData = displayData.inputs,
                        inputAction = inputAction,
                    )

                    // A blank terms text, such as "" or only spaces, skips the link row and its
                    // padding entirely.
                    if (displayData.termsText.text.isNotBlank()) {
                        TermsText(
                            modifier = Modifier
                                .padding(vertical = SpacingSize.smallPadding)
                                .padding(horizontal = SpacingSize.smallPadding),
                            data = displayData.termsText,
                            clickAction = termsTextClickAction,
                        )
                    }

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

                // This is given the same SnackbarHostState that the Scaffold's SnackbarHost
                // observes, so any snackbar shown through that state appears in this screen's
                // host.
                ErrorMessageView(
                    errorMessage = errorMessage,
                    dismissErrorAction = dismissErrorAction,
                    snackbarHostState = snackbarHostState,
                )

                // DialogId.UNKNOWN is treated as "no dialog", and any other id composes the
                // dialog. Both button callbacks receive the whole dialog data, so the caller can
                // tell which dialog was answered.
                if (accountExistsDialogData.id != DialogId.UNKNOWN) {
                    DialogView(
                        data = accountExistsDialogData,
                        content = {},
                        dismissAction = dismissDialogAction,
                        positiveButtonAction = {
                            dialogPositiveButtonAction(accountExistsDialogData)
                        },
                        neutralButtonAction = {
                            dialogNeutralButtonAction(accountExistsDialogData)
                        },
                    )
                }

                // It is composed on every pass and given only the flag. As the last Box child, it
                // is drawn above everything else.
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
    // A blank URL falls back to a local drawable, so "" or "  " shows that image instead of trying
    // to load an empty address.
    AsyncImage(
        model = url.ifBlank { "ic_loading_screen".toDrawableResource() },
        contentDescription = "Background image",
        modifier = modifier
            .fillMaxWidth()
            .size(250.dp)
    )
}

@Composable
private fun Header(
    modifier: Modifier = Modifier,
    header: String,
) {
    // The text fills the width, so Center alignment centers it across the column even though the
    // column aligns its children to the start.
    Text(
        text = header,
        modifier = modifier.fillMaxWidth(),
        color = AppColor.textLightDefault,
        fontSize = TextSize.title,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun TermsText(
    modifier: Modifier = Modifier,
    data: LinkTextData,
    clickAction: (LinkTextData.LinkData) -> Unit,
) {
    // The test tag lets UI tests find this link by that exact string, so changing the tag also
    // requires changing those tests.
    LinkText(
        modifier = modifier.testTag("Terms and privacy link"),
        linkTextData = data,
        textColor = AppColor.textLightDefault,
        clickAction = clickAction
    )
}

// -- Previews --

@Preview
@Composable
private fun AuthScreen_Preview() {
    // Sample models from ModelProvider feed the preview. With an empty error message and
    // showLoading false, the preview shows only the static layout, plus the dialog if the sample
    // id is not UNKNOWN.
    val displayData = ModelProvider.provideAuthDisplayData()
    val accountExistsDialogData = ModelProvider.provideDialogDisplayData()

    // All callbacks are no-ops, so taps in the preview change nothing.
    AuthScreen(
        displayData = displayData,
        accountExistsDialogData = accountExistsDialogData,
        errorMessage = "",
        showLoading = false,
        inputAction = {},
        termsTextClickAction = {},
        buttonClickAction = {},
        textClickAction = {},
        dialogPositiveButtonAction = {},
        dialogNeutralButtonAction = {},
        dismissDialogAction = {},
        dismissErrorAction = {},
        backPressAction = {},
    )
}
