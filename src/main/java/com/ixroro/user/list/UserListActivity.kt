package com.ixroro.user.list

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.ixroro.models.user.UserType

class UserListActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, userType: UserType, sessionId: String): Intent =
            Intent(context, UserListActivity::class.java)
                .putExtra("userType", userType)
                .putExtra("sessionId", sessionId)
    }
}
