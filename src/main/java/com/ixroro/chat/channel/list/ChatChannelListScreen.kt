/*
 * Draws the chat screen inside AppTheme with a toolbar, a snackbar host and one of three bodies.
 * The body is picked in order: the invite search when showInvite is true; otherwise, when
 * showChannel is true, the channel's members followed by an invite button; otherwise the list of
 * channels. ChatRow draws every member and channel row. The invite search wraps
 * ChatInviteUserModule, an Android view, through AndroidView.
 */
package com.ixroro.chat.channel.list

import android.view.LayoutInflater
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import com.ixroro.chat.invite.ChatInviteUserModule
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.ToolbarView
import com.ixroro.view.buttons.MainButton
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.sendbird.android.ChatChannel
import com.sendbird.android.ChatUser

/**
 * The channel list (showChannel false), or one channel's members with an invite button that
 * swaps in the invite module's user search.
 */
@Composable
fun ChatChannelListScreen(
    toolbarData: ToolbarData,
    showChannel: Boolean,
    channels: List<ChatChannel>,
    members: List<ChatUser>,
    showInvite: Boolean,
    users: List<ChatUser>,
    errorMessage: String,
    backAction: () -> Unit,
    channelClickAction: (ChatChannel) -> Unit,
    inviteClickAction: () -> Unit,
    searchUsersAction: (String) -> Unit,
    userClickAction: (ChatUser) -> Unit,
    dismissErrorAction: () -> Unit,
) {
    // Remembered so the same host survives recomposition. It goes both to SnackbarHost and to
    // ErrorMessageView, so both share the host that the Scaffold draws.
    val snackbarHostState = remember { SnackbarHostState() }
    AppTheme {
        Scaffold(
            topBar = { ToolbarView(toolbarData = toolbarData, backAction = backAction) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                // showInvite is checked first and overrides showChannel. With a channel open and
                // invite on, the search replaces the member list.
                when {
                    showInvite -> InviteUsersView(users, searchUsersAction, userClickAction)
                    showChannel -> LazyColumn {
                        items(members) { ChatRow(title = it.nickname) }
                        // The invite button is the last list item, so it scrolls with the members
                        // rather than staying fixed.
                        item {
                            MainButton(
                                modifier = Modifier.fillMaxWidth().padding(SpacingSize.defaultPadding),
                                text = "Invite users",
                                clickAction = inviteClickAction
                            )
                        }
                    }
                    else -> LazyColumn {
                        // The info line counts memberIds; a channel with three ids reads "3
                        // members".
                        items(channels) { channel ->
                            ChatRow(
                                title = channel.name,
                                info = "${channel.memberIds.size} members",
                                clickAction = { channelClickAction(channel) }
                            )
                        }
                    }
                }
            }
            ErrorMessageView(errorMessage, dismissErrorAction, snackbarHostState)
        }
    }
}

/**
 * Member rows pass no click action, so they get no clickable modifier. clickable comes before
 * padding, so the whole padded row takes taps. A blank info drops the second line, and every row
 * ends with a divider.
 */
@Composable
private fun ChatRow(title: String, info: String = "", clickAction: (() -> Unit)? = null) {
    val clickModifier = if (clickAction != null) Modifier.clickable(onClick = clickAction) else Modifier
    Column(modifier = Modifier.fillMaxWidth().then(clickModifier).padding(SpacingSize.defaultPadding)) {
        Text(text = title, color = AppColor.textDarkDefault, fontSize = TextSize.title, fontWeight = FontWeight.Bold)
        if (info.isNotBlank()) Text(text = info, color = AppColor.textInfo, fontSize = TextSize.info)
    }
    HorizontalDivider(color = AppColor.divider)
}

/**
 * The chat UI kit's invite module with the app's search bar; the users shown are the search results.
 */
@Composable
private fun InviteUsersView(
    users: List<ChatUser>,
    searchUsersAction: (String) -> Unit,
    userClickAction: (ChatUser) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one module for as long as this view stays in composition, so the module holds
    // the search callback captured on first composition.
    val module = remember { ChatInviteUserModule(context, searchUsersAction) }
    // factory runs once to set the click listener and inflate the module's view. update runs on
    // recomposition and pushes the current users into the module.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = {
            module.setOnUserClickListener(userClickAction)
            module.onCreateView(it, LayoutInflater.from(it), null)
        },
        update = { module.setUsers(users) }
    )
}
