package com.ixroro.auth

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class AuthenticationActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, allowChangeEvent: Boolean): Intent =
            Intent(context, AuthenticationActivity::class.java).putExtra("allowChangeEvent", allowChangeEvent)
    }
}
