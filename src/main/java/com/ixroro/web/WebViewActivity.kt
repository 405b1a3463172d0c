package com.ixroro.web

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class WebViewActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, url: String, title: String): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
    }
}
