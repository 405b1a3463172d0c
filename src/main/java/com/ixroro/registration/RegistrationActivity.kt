package com.ixroro.registration

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class RegistrationActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, baseUrl: String, isFromAppStart: Boolean): Intent =
            Intent(context, RegistrationActivity::class.java)
                .putExtra("baseUrl", baseUrl)
                .putExtra("isFromAppStart", isFromAppStart)
    }
}
