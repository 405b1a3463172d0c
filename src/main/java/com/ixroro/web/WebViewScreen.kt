/*
 * Shows a themed screen with a toolbar above a full-size web view, passing the url and html
 * through to BaseWebView unchanged. The toolbar's back button and the web view's back action both
 * call the same activity back-press dispatcher, so leaving this screen goes through the host's
 * normal back handling.
 */
package com.ixroro.web

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme

@Composable
fun WebViewScreen(
    toolbarTitle: String,
    url: String,
    html: String,
) {
    // This is null when no dispatcher owner is provided to the composition, and then both back
    // actions do nothing because of the safe calls.
    val backPressedDispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    AppTheme {
        Scaffold(
            topBar = {
                ToolbarView(
                    title = toolbarTitle,
                    backAction = {
                        backPressedDispatcher?.onBackPressed()
                    },
                )
            },
        ) { contentPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .topContentPadding(contentPadding)
                    .background(AppColor.backgroundLightDefault),
                contentAlignment = Alignment.TopStart,
            ) {
                // This function makes no choice between url and html; it hands both on.
                BaseWebView(
                    modifier = Modifier.fillMaxSize(),
                    url = url,
                    html = html,
                    backAction = {
                        backPressedDispatcher?.onBackPressed()
                    }
                )
            }
        }
    }
}
