package com.ixroro.session.details

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class SessionDetailsActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, sessionId: String): Intent =
            Intent(context, SessionDetailsActivity::class.java).putExtra("sessionId", sessionId)
    }
}
