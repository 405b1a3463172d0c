/*
 * Renders a searchable list of users in a themed scaffold with a toolbar, a search bar, a snackbar
 * for errors and a loading overlay. The screen keeps no list state of its own. The caller passes
 * in the items, the messages and the loading flag, and every user action goes back out through the
 * lambda parameters. A non-blank empty-results message replaces the list entirely; otherwise each
 * item is drawn as a clickable row that hands its own data to the caller.
 */
package com.ixroro.user.list

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixroro.models.search.SearchBarData
import com.ixroro.models.user.UserListItemData
import com.ixroro.user.UserSize
import com.ixroro.user.info.UserInfoView
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.applySafePaddingWithoutBottom
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.search.SearchBar
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun UserListScreen(toolbarTitle: String,
                   searchBarData: SearchBarData,
                   data: List<UserListItemData>,
                   emptyResultsMessage: String,
                   errorMessage: String,
                   showLoading: Boolean,
                   searchTextChangeAction: (String) -> Unit,
                   searchBarEndIconClickAction: () -> Unit,
                   userItemClickAction: (UserListItemData.UserItemData) -> Unit,
                   dismissErrorAction: () -> Unit) {

    // Remembered so the same snackbar state survives recomposition. It is shared by SnackbarHost,
    // which displays messages, and ErrorMessageView, which is handed it, so errors surface in the
    // scaffold's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    // The owner can be absent, for example in a preview. The safe calls then leave the dispatcher
    // null, and the back action below does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    AppTheme {
        Scaffold(
            modifier = Modifier.applySafePaddingWithoutBottom(),
            topBar = {
                Column {
                    // Back is routed to the system dispatcher rather than to a callback parameter,
                    // so whatever back handling is registered there decides what happens.
                    ToolbarView(title = toolbarTitle, backAction = { backDispatcher?.onBackPressed() })
                    HorizontalDivider(Modifier.background(AppColor.divider).height(1.dp))
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = {

                Box(Modifier.fillMaxSize().topContentPadding(it).background(AppColor.backgroundLightDefault), contentAlignment = Alignment.TopStart) {

                    Column {

                        SearchBar(
                            modifier = Modifier.padding(vertical = SpacingSize.smallPadding).padding(horizontal = SpacingSize.defaultPadding),
                            data = searchBarData,
                            SpacingSize.smallPadding,
                            textChangedAction = searchTextChangeAction,
                            endIconClickAction = searchBarEndIconClickAction
                        )

                        // isBlank treats whitespace-only text as empty, so a message of "  " still
                        // shows the list rather than the empty-results text.
                        if (emptyResultsMessage.isBlank()) {
                            UserList(data, userItemClickAction)
                        } else {
                            EmptyResults(Modifier.fillMaxWidth().padding(horizontal = SpacingSize.defaultPadding, vertical = SpacingSize.largePadding), emptyResultsMessage)
                        }
                    }

                    // Drawn after the Column in the same Box, so the error view and then the
                    // loading view are layered above the search bar and list.
                    ErrorMessageView(errorMessage, dismissErrorAction, snackbarHostState)
                    LoadingView(showLoading = showLoading)
                }
            })
    }
}

@Composable
private fun UserList(data: List<UserListItemData>,
                     userItemClickAction: (UserListItemData.UserItemData) -> Unit) {

    LazyColumn {
        // Each element is cast to UserItemData, so the list given to this screen is expected to
        // hold only that subtype; the index is ignored.
        itemsIndexed(data) { _, item ->
            UserRow(data = (item as UserListItemData.UserItemData), userItemClickAction = userItemClickAction)
        }
    }
}

@Composable
private fun HeaderView(modifier: Modifier = Modifier, header: String) {
    Text(modifier = modifier.background(AppColor.backgroundSecondary).padding(SpacingSize.smallPadding), text = header, color = AppColor.textDarkDefault)
}


@Composable
private fun UserRow(modifier: Modifier = Modifier,  data: UserListItemData.UserItemData, userItemClickAction: (UserListItemData.UserItemData) -> Unit) {

    Column(modifier) {

        // clickable comes after the background but before the paddings, so the touch target and
        // its ripple cover the padded area, not just the inner content.
        UserInfoView(Modifier.fillMaxWidth().background(AppColor.backgroundLightDefault)
            .clickable { userItemClickAction(data) }
            .padding(horizontal = SpacingSize.defaultPadding)
            .padding(vertical = SpacingSize.defaultPadding), data.displayData, UserSize.userAvatarSmall)
        // The divider is emitted inside every row, so the last row is also followed by one.
        HorizontalDivider(thickness = 1.dp, color = AppColor.divider)
    }
}


@Composable
private fun EmptyResults(modifier: Modifier = Modifier, message: String) {
    // Centered header-size text, shown in place of the list when the search has no matches.
    Text(modifier = modifier, text = message, fontSize = TextSize.header, textAlign = TextAlign.Center)
}

@Preview(showBackground = true)
@Composable
private fun UserListScreen_Preview() {

    val searchData = ModelProvider.provideSearchBarData()

    val items: List<UserListItemData> = ModelProvider.provideUserListItemData()

    // Both messages are empty strings, so the preview shows the list with no error; the trailing
    // lambda fills dismissErrorAction.
    UserListScreen("Attendees", searchData, items, "", "", false,{}, {}, {}) {}
}
