package com.ixroro.event.search

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class EventSearchActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context): Intent = Intent(context, EventSearchActivity::class.java)
    }
}
