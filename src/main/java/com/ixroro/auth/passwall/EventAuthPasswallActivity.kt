package com.ixroro.auth.passwall

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.ixroro.models.event.EventSearchItem

class EventAuthPasswallActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, eventItem: EventSearchItem): Intent =
            Intent(context, EventAuthPasswallActivity::class.java).putExtra("eventItem", eventItem)
    }
}
