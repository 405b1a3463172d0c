package com.ixroro.session.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.web.BaseWebView

@Composable
private fun FeedbackWebview(
    url: String,
    backToAppAction: () -> Unit,
    fallbackAction: () -> Unit,
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.safeDrawingPadding(), // Safely pad for notch/sensor areas.
            content = { contentPadding ->
                Surface(
                    color = AppColor.backgroundLightDefault,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .topContentPadding(paddingValues = contentPadding),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The system back press and the toolbar's back arrow both call
                        // backToAppAction, so both leave the web view the same way.
                        BaseWebView(
                            url = url,
                            userAgent = "AttendeeApp/Prod/Android",
                            backAction = backToAppAction
                        )
                    }
                }
            },
            topBar = {
                ToolbarView(
                    title = "Session Feedback",
                    backAction = backToAppAction
                )
            }
        )
    }
}
