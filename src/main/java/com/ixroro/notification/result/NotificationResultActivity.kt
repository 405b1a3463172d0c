package com.ixroro.notification.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixroro.app.BaseActivity
import com.ixroro.app.toNotificationListScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * Where an opened notification lands: it shows the event's notifications and closes, handing the
 * "requestCode" extra back as its result.
 */
@AndroidEntryPoint(BaseActivity::class)
class NotificationResultActivity : Hilt_NotificationResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra("requestCode", intent.getIntExtra("requestCode", 0)))
        toNotificationListScreen(this)
        finish()
    }

    companion object {
        fun getIntent(context: Context, requestCode: Int): Intent =
            Intent(context, NotificationResultActivity::class.java).putExtra("requestCode", requestCode)
    }
}
