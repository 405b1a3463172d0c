// Stand-in for the chat service (the Sendbird chat SDK and its server): an in-memory store of chat
// users and group channels, enough for the app's chat screens to run. Not the vendor's API.
package com.sendbird.android

data class ChatUser(val userId: String, val nickname: String)

data class ChatChannel(val url: String, val name: String, val memberIds: List<String>)

object ChatService {
    private val users = listOf(
        ChatUser("ada", "Ada Lovelace"),
        ChatUser("alan", "Alan Turing"),
        ChatUser("grace", "Grace Hopper"),
        ChatUser("linus", "Linus Torvalds"),
    )
    private val channels = mutableListOf(
        ChatChannel("channel_welcome", "Welcome", listOf("ada", "alan")),
        ChatChannel("channel_speakers", "Speakers", listOf("grace")),
    )

    fun getChannels(): List<ChatChannel> = channels.toList()

    fun getChannel(url: String): ChatChannel? = channels.find { it.url == url }

    fun getUsers(userIds: List<String>): List<ChatUser> = users.filter { it.userId in userIds }

    /** Users whose nickname contains the text; a blank text gives all users. */
    fun searchUsers(text: String): List<ChatUser> = users.filter { it.nickname.contains(text.trim(), ignoreCase = true) }

    /** Adds the user to the channel's members, once. */
    fun invite(channelUrl: String, userId: String) {
        val index = channels.indexOfFirst { it.url == channelUrl }
        if (index < 0) return
        val channel = channels[index]
        if (userId !in channel.memberIds) channels[index] = channel.copy(memberIds = channel.memberIds + userId)
    }
}
