package com.ixroro.info.custom

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class CustomPageActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, pageId: String): Intent =
            Intent(context, CustomPageActivity::class.java).putExtra("pageId", pageId)
    }
}
