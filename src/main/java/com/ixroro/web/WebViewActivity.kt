/*
 * Shows WebViewScreen for a URL and title passed as intent extras. getIntent writes the same "url"
 * and "title" keys that onCreate reads, so the two must be changed together.
 */
package com.ixroro.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.ixroro.app.BaseActivity
import com.ixroro.view.image.ContentRequester
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A web page under a toolbar with its title: support, contact the organizer, the venue map.
 */
@AndroidEntryPoint(BaseActivity::class)
class WebViewActivity : Hilt_WebViewActivity() {
    /**
     * Hilt injects this field inside super.onCreate, so it is set only after that call.
     */
    @Inject
    lateinit var contentRequester: ContentRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A missing extra becomes an empty string. html is always empty here, so only the URL
            // is given as content.
            WebViewScreen(
                toolbarTitle = intent.getStringExtra("title").orEmpty(),
                url = intent.getStringExtra("url").orEmpty(),
                html = "",
            )
        }
    }

    companion object {
        fun getIntent(context: Context, url: String, title: String): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
    }
}
