/*
 * Renders a passwall sign-in screen made of a themed scaffold, a toolbar and a fixed event
 * summary. Below them is a scrollable form, built from AuthDisplayData, with a header, a linked
 * subheader, an input header, text inputs and buttons. The screen keeps no state of its own beyond
 * a remembered snackbar host. Input changes, link taps, button taps and error dismissal all go out
 * through callbacks, while the caller supplies the error text and the loading flag. The error and
 * loading views are drawn last in the Box, so they sit above the content.
 */
package com.ixroro.auth.passwall

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.ixroro.auth.views.AuthButtonsList
import com.ixroro.auth.views.AuthTextInputList
import com.ixroro.event.search.EventSearchView
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.auth.InputData
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.LinkText

@Composable
fun AuthPasswallScreen(
    toolbarData :ToolbarData,
    displayData: AuthDisplayData,
    eventData: EventSearchDisplayData,
    errorMessage: String,
    showLoading: Boolean,
    inputAction: (inputData: InputData) -> Unit,
    linkTextClickAction: (linkData: LinkTextData.LinkData) -> Unit,
    buttonClickAction: (data: AuthButtonData) -> Unit,
    dismissErrorAction: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, and it is shared by the
    // Scaffold's SnackbarHost and ErrorMessageView, so a snackbar shown by one appears in the
    // other.
    val snackbarHostState = remember { SnackbarHostState() }

    // No dispatcher owner may be present (for example in a preview), so this can be null and the
    // toolbar's back action then does nothing through the safe call.
    var onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    AppTheme {
        Scaffold(
            topBar = {
                ToolbarView(
                    toolbarData = toolbarData,
                    backAction = { onBackPressedDispatcher?.onBackPressed() },
                )
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            }
        ){ contentPadding ->

            Box(
                modifier = Modifier
                    .background(AppColor.backgroundDark)
                    .topContentPadding(contentPadding)
                    .fillMaxSize()
            ) {
                Column(modifier = Modifier.fillMaxSize()) {

                    // The event summary sits above the scrolling column, so it stays in place
                    // while the form scrolls, and its click is ignored.
                    EventSearchView(
                        data = eventData,
                        clickAction = {}
                    )

                    // verticalScroll lets the form scroll when the inputs and buttons are taller
                    // than the space left under the event summary.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = SpacingSize.smallPadding)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The two chained paddings give the header smallPadding above and below.
                        Header(
                            header = displayData.headerText,
                            modifier = Modifier
                                .padding(top = SpacingSize.smallPadding)
                                .padding(bottom = SpacingSize.smallPadding)

                        )

                        SubHeader(
                            data = displayData.subHeaderText,
                            modifier = Modifier
                                .padding(bottom = SpacingSize.smallPadding),
                            clickAction = linkTextClickAction
                        )

                        // InputHeader also adds defaultPadding on top inside itself, so the gap
                        // above it is the subheader's smallPadding plus defaultPadding.
                        InputHeader(
                            header = displayData.inputHeaderText,
                            modifier = Modifier
                                .padding(bottom = SpacingSize.smallPadding)
                        )

                        AuthTextInputList(
                            inputData = displayData.inputs,
                            inputAction = inputAction,
                            modifier = Modifier
                                .padding(bottom = SpacingSize.smallPadding)
                        )

                        AuthButtonsList(
                            buttonsData = displayData.buttons,
                            clickAction = buttonClickAction,
                            modifier = Modifier
                                .padding(top = SpacingSize.smallPadding),
                        )
                    }
                }
                // This comes after the Column in the Box, so anything it draws is layered over the
                // form, and it gets the same host the Scaffold displays.
                ErrorMessageView(errorMessage, dismissErrorAction, snackbarHostState)
                // showLoading is passed straight through, and this view is drawn last, above
                // everything else in the Box.
                LoadingView(showLoading, false)
            }
        }
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth, so the padding passed in wraps the
 * full-width title text.
 */
@Composable
private fun Header(modifier: Modifier = Modifier, header: String) {
    Text(
        text = header,
        modifier = modifier.fillMaxWidth(),
        color = AppColor.textLightDefault,
        fontSize = TextSize.title,
    )
}

@Composable
private fun SubHeader(
    modifier: Modifier = Modifier,
    data: LinkTextData,
    clickAction: (linkData: LinkTextData.LinkData) -> Unit
) {
    // The test tag is appended after the caller's padding so UI tests can find the link.
    LinkText(
        linkTextData = data,
        textColor = AppColor.textLightDefault,
        clickAction = clickAction,
        modifier = modifier.testTag("Contact organiser link")
    )
}

/**
 * The caller's modifier comes first, then fillMaxWidth, then this composable's own top padding of
 * defaultPadding.
 */
@Composable
private fun InputHeader(modifier: Modifier = Modifier, header: String) {
    Text(
        text = header,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = SpacingSize.defaultPadding),
        color = AppColor.textLightDefault,
        fontSize = TextSize.title,
    )
}

/**
 * Builds the screen from ModelProvider sample data using the first sample event, with an empty
 * error message, loading off and callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun AuthPasswallScreen_Preview() {
    AuthPasswallScreen(
        toolbarData = ModelProvider.provideToolbarData(),
        displayData = ModelProvider.provideAuthDisplayData(),
        eventData = ModelProvider.provideEventSearchDisplayData().first(),
        errorMessage = "",
        showLoading = false,
        inputAction = {  },
        linkTextClickAction = {  },
        buttonClickAction = {  },
        dismissErrorAction = {  }
    )
}
