package com.ixroro.user.detail

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.ixroro.models.user.UserType

class UserDetailActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context, userId: String, displayUserType: UserType?): Intent =
            Intent(context, UserDetailActivity::class.java)
                .putExtra("userId", userId)
                .putExtra("displayUserType", displayUserType)
    }
}
