/*
 * Shows either the full chat channel list or one channel's members, depending on the optional
 * "channelUrl" extra, which is read once in onCreate. The screen state comes from
 * ChatChannelListViewModel's flows. Tapping a channel opens that channel, while invite and search
 * actions go to the view model. getIntent builds the starting intent, and an empty URL means the
 * list.
 */
package com.ixroro.chat.channel.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.toChatChannel
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ChatChannelListActivity : Hilt_ChatChannelListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read outside setContent, so the same value keys the supplyData effect and decides
        // showChannel. A missing extra counts as the empty URL, which means the list.
        val channelUrl = intent.getStringExtra("channelUrl").orEmpty()
        setContent {
            val viewModel: ChatChannelListViewModel = viewModel()
            val toolbarData by viewModel.observeToolbarData().collectAsStateWithLifecycle()
            val channels by viewModel.observeChannels().collectAsStateWithLifecycle()
            val members by viewModel.observeMembers().collectAsStateWithLifecycle()
            val showInvite by viewModel.observeShowInvite().collectAsStateWithLifecycle()
            val users by viewModel.observeUsers().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)
            LaunchedEffect(channelUrl) { viewModel.supplyData(channelUrl) }
            // Back closes the invite search first, then the screen.
            BackHandler(enabled = showInvite, onBack = viewModel::handleDismissInvite)
            // showChannel comes from the extra, not from the view model. A channel that fails to
            // load still gets the member view, with no members and the invite button.
            ChatChannelListScreen(
                toolbarData = toolbarData,
                showChannel = channelUrl.isNotBlank(),
                channels = channels,
                members = members,
                showInvite = showInvite,
                users = users,
                errorMessage = errorMessage,
                backAction = { onBackPressedDispatcher.onBackPressed() },
                channelClickAction = { toChatChannel(this, it.url) },
                inviteClickAction = viewModel::handleInviteClick,
                searchUsersAction = viewModel::handleSearchUsers,
                userClickAction = viewModel::handleUserInvite,
                dismissErrorAction = viewModel::handleDismissError,
            )
        }
    }

    companion object {
        /**
         * The default empty URL opens the channel list; any non-blank URL opens that channel's
         * member view.
         */
        fun getIntent(context: Context, channelUrl: String = ""): Intent =
            Intent(context, ChatChannelListActivity::class.java).putExtra("channelUrl", channelUrl)
    }
}
