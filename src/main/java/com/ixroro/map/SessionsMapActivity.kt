package com.ixroro.map

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class SessionsMapActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, sessionId: String): Intent =
            Intent(context, SessionsMapActivity::class.java).putExtra("sessionId", sessionId)
    }
}
