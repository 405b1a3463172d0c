package com.ixroro.notification.list

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class NotificationListActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context): Intent = Intent(context, NotificationListActivity::class.java)
    }
}
