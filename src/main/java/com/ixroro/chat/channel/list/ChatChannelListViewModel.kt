/*
 * Keeps the chat screen state in flows and fills them with synchronous ChatService calls.
 * supplyData picks the mode from the URL. handleUserInvite runs supplyData again after each
 * invite, so the title and members are fetched anew. The invite list is filled by searchUsers,
 * starting with an empty query.
 */
package com.ixroro.chat.channel.list

import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.models.navigation.ToolbarData
import com.sendbird.android.ChatChannel
import com.sendbird.android.ChatService
import com.sendbird.android.ChatUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The chat channels, or with a channel URL that channel's members and the users to invite to it.
 */
@HiltViewModel
class ChatChannelListViewModel @Inject constructor() : BaseViewModel(), ErrorViewModel {
    private val toolbarData = MutableStateFlow(ToolbarData(title = "Chat"))
    private val channels = MutableStateFlow<List<ChatChannel>>(listOf())
    private val members = MutableStateFlow<List<ChatUser>>(listOf())
    private val showInvite = MutableStateFlow(false)
    private val users = MutableStateFlow<List<ChatUser>>(listOf())
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    private var channelUrl = ""

    fun observeToolbarData(): StateFlow<ToolbarData> = toolbarData

    fun observeChannels(): StateFlow<List<ChatChannel>> = channels

    fun observeMembers(): StateFlow<List<ChatUser>> = members

    fun observeShowInvite(): StateFlow<Boolean> = showInvite

    fun observeUsers(): StateFlow<List<ChatUser>> = users

    /**
     * A blank URL loads only the channel list and leaves members and the toolbar alone. An unknown
     * URL posts an error, and the title stays "Chat".
     */
    fun supplyData(channelUrl: String) {
        this.channelUrl = channelUrl
        if (channelUrl.isBlank()) {
            channels.value = ChatService.getChannels()
            return
        }
        val channel = ChatService.getChannel(channelUrl)
        if (channel == null) {
            postErrorMessage("This chat is not available")
            return
        }
        toolbarData.value = ToolbarData(title = channel.name)
        members.value = ChatService.getUsers(channel.memberIds)
    }

    fun handleInviteClick() {
        // Fills the list before the search is shown, so it opens with the empty-query results
        // rather than an earlier search.
        users.value = ChatService.searchUsers("")
        showInvite.value = true
    }

    fun handleSearchUsers(text: String) {
        users.value = ChatService.searchUsers(text)
    }

    fun handleUserInvite(user: ChatUser) {
        // Uses the URL kept by supplyData. The invite view then closes, and supplyData fetches the
        // channel and its members again.
        ChatService.invite(channelUrl, user.userId)
        showInvite.value = false
        supplyData(channelUrl)
    }

    fun handleDismissInvite() {
        showInvite.value = false
    }
}
