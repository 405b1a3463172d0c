// Stand-in for the chat UI kit's InviteUserModule (com.sendbird.uikit.modules): a header over a list
// of users to invite, tapping one reports it. Only what the app's ChatInviteUserModule and chat screen use.
package com.sendbird.uikit.modules

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.sendbird.android.ChatUser

open class InviteUserModule(context: Context) {
    private var userList: LinearLayout? = null
    private var users: List<ChatUser> = listOf()
    private var userClickListener: (ChatUser) -> Unit = {}

    /** The header is the first child of the returned column, the user list the last. */
    open fun onCreateView(context: Context, inflater: LayoutInflater, args: Bundle?): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = "Invite users"
                textSize = 20f
                setPadding(32, 32, 32, 16)
            })
            val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addView(ScrollView(context).apply { addView(list) })
            userList = list
            showUsers()
        }

    fun setUsers(users: List<ChatUser>) {
        this.users = users
        showUsers()
    }

    fun setOnUserClickListener(listener: (ChatUser) -> Unit) {
        userClickListener = listener
    }

    private fun showUsers() {
        val list = userList ?: return
        list.removeAllViews()
        users.forEach { user ->
            list.addView(TextView(list.context).apply {
                text = user.nickname
                textSize = 16f
                setPadding(32, 24, 32, 24)
                setOnClickListener { userClickListener(user) }
            })
        }
    }
}
