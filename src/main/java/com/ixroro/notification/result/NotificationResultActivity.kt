package com.ixroro.notification.result

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class NotificationResultActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, requestCode: Int): Intent =
            Intent(context, NotificationResultActivity::class.java).putExtra("requestCode", requestCode)
    }
}
