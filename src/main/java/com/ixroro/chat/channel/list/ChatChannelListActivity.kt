package com.ixroro.chat.channel.list

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class ChatChannelListActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, channelUrl: String = ""): Intent =
            Intent(context, ChatChannelListActivity::class.java).putExtra("channelUrl", channelUrl)
    }
}
