/*
 * Hosts the event search screen: onCreate hands Compose the shared screen lambda, and the
 * companion builds a plain Intent, with no extras, that opens this Activity.
 */
package com.ixroro.event.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.ixroro.app.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class EventSearchActivity : Hilt_EventSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = EventSearchActivityContent.eventSearchScreenLambda)
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, EventSearchActivity::class.java)
    }
}
