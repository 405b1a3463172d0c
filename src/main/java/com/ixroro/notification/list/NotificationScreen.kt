/*
 * Builds a notification list screen in Compose. A themed scaffold holds a toolbar whose back
 * action goes to the back dispatcher, an event banner, and then either a scrolling list of
 * notifications or a centered empty message. An error view and a loading view sit on top of that
 * content. All data and flags arrive as parameters, and the only state the screen keeps is the
 * snackbar host state. Banner clicks and error dismissal go back to the caller through callbacks.
 * Each row shows a display time, a bold title and an HTML-rendered body.
 */
package com.ixroro.notification.list

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixroro.models.event.EventBannerData
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.notification.NotificationListData
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.topContentPadding
import com.ixroro.view.BannerImageView
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.HtmlText

@Composable
internal fun NotificationScreen(
    toolbarData: ToolbarData,
    bannerData: EventBannerData,
    notificationsData: List<NotificationListData>,
    emptyMessage: String,
    errorMessage: String,
    showLoading: Boolean,
    eventBannerClickAction: () -> Unit,
    dismissErrorAction: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar already showing
    // survives parameter changes. The same instance is shared by the scaffold's SnackbarHost and
    // ErrorMessageView.
    val snackbarHostState = remember { SnackbarHostState() }
    // The owner can be absent, and the safe calls then make the toolbar back action do nothing
    // instead of crashing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    AppTheme {
        Scaffold(
            topBar = {
                ToolbarView(
                    toolbarData = toolbarData,
                    backAction = { onBackPressedDispatcher?.onBackPressed() }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { contentPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .topContentPadding(contentPadding)
                    .background(AppColor.backgroundLightDefault),
            ) {
                // The Column stacks the banner above the list or empty message. ErrorMessageView
                // and LoadingView come later in the Box, so they draw over this column.
                Column {
                    BannerImageView(
                        bannerData = bannerData,
                        onClick = eventBannerClickAction
                    )

                    // A whitespace-only message counts as none and shows the list. Any other text
                    // replaces the list completely, even when notificationsData has items.
                    if (emptyMessage.isBlank()) {
                        NotificationList(notificationData = notificationsData)
                    } else {
                        EmptyMessage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = SpacingSize.defaultPadding),
                            message = emptyMessage
                        )
                    }
                }

                // This view receives the same snackbar state the scaffold hosts, so whatever it
                // shows appears in the scaffold's snackbar slot.
                ErrorMessageView(
                    errorMessage = errorMessage,
                    dismissErrorAction = dismissErrorAction,
                    snackbarHostState = snackbarHostState
                )

                // As the last child of the Box, this view draws above both the content and the
                // error view.
                LoadingView(showLoading = showLoading)
            }
        }
    }
}

@Composable
private fun NotificationList(
    modifier: Modifier = Modifier,
    notificationData: List<NotificationListData>
) {
    // verticalScroll on a plain Column composes every row at once rather than lazily. The scroll
    // position is remembered across recompositions.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // A divider follows every row, including the last one. An empty list leaves an empty
        // scrolling column.
        for (data in notificationData) {
            NotificationRow(
                modifier = Modifier.padding(SpacingSize.smallPadding),
                data = data
            )

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingSize.smallPadding),
                thickness = 1.dp,
                color = AppColor.divider
            )
        }
    }
}

@Composable
private fun NotificationRow(
    modifier: Modifier = Modifier,
    data: NotificationListData
) {
    Column(
        modifier = modifier
    ) {
        // The row reads top to bottom as time, title and body. The title and body each get a half
        // padding above them.
        Date(
            date = data.getDisplayTime()
        )

        Title(
            modifier = Modifier.padding(top = SpacingSize.halfPadding),
            title = data.notification.title
        )

        Message(
            modifier = Modifier.padding(top = SpacingSize.halfPadding),
            message = data.notification.body
        )
    }
}

@Composable
private fun Date(
    modifier: Modifier = Modifier,
    date: String
) {
    // Long time text is cut to two lines and ends with an ellipsis.
    Text(
        text = date,
        modifier = modifier,
        color = AppColor.textInfo,
        fontSize = TextSize.body,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String
) {
    Text(
        text = title,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.title,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
private fun Message(
    modifier: Modifier = Modifier,
    message: String
) {
    // The body goes to HtmlText instead of Text, while the title stays plain text.
    HtmlText(
        modifier = modifier,
        message = message
    )
}

@Composable
private fun EmptyMessage(
    modifier: Modifier = Modifier,
    message: String
) {
    // This text is centered in large type and, unlike the title, has no line limit.
    Text(
        text = message,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.titleLarge,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
private fun NotificationScreen_Preview() {
    // The empty strings are passed by position as emptyMessage and errorMessage, so the preview
    // shows the list branch. Loading is off and both callbacks do nothing.
    NotificationScreen(
        toolbarData = ModelProvider.provideToolbarData(),
        bannerData = ModelProvider.provideEventBannerData(),
        notificationsData = ModelProvider.provideNotificationsData(),
        "",
        "",
        false,
        {},
        {}
    )
}
