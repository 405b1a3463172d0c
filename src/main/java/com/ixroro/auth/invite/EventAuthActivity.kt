package com.ixroro.auth.invite

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.ixroro.models.event.EventSearchItem

class EventAuthActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, eventItem: EventSearchItem): Intent =
            Intent(context, EventAuthActivity::class.java).putExtra("eventItem", eventItem)
    }
}
