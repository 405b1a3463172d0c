package com.ixroro.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

/** The path of the backend's page that says a registration form was recorded. */
private const val REGISTRATION_COMPLETE_PATH = "/registration/complete"

/**
 * The app's web view: shows html if it is not blank, else loads url, with userAgentName as the
 * user agent when it is not blank. pageLoadedAction runs when a page has loaded,
 * registrationSuccessAction when that page is the registration's completion, fallbackAction when
 * the page fails to load. Back goes back in the page's history first, else runs backAction.
 */
@Composable
fun BaseWebView(
    modifier: Modifier = Modifier,
    url: String,
    html: String = "",
    userAgentName: String = "",
    pageLoadedAction: () -> Unit = {},
    registrationSuccessAction: () -> Unit = {},
    fallbackAction: () -> Unit = {},
    backAction: () -> Unit,
) {
    val context = LocalContext.current
    val currentPageLoadedAction by rememberUpdatedState(pageLoadedAction)
    val currentRegistrationSuccessAction by rememberUpdatedState(registrationSuccessAction)
    val currentFallbackAction by rememberUpdatedState(fallbackAction)
    val currentBackAction by rememberUpdatedState(backAction)
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    currentPageLoadedAction()
                    if (url?.contains(REGISTRATION_COMPLETE_PATH) == true) currentRegistrationSuccessAction()
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    if (request.isForMainFrame) currentFallbackAction()
                }
            }
        }
    }

    LaunchedEffect(url, html, userAgentName) {
        if (userAgentName.isNotBlank()) webView.settings.userAgentString = userAgentName
        when {
            html.isNotBlank() -> webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            url.isNotBlank() -> webView.loadUrl(url)
        }
    }

    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(backDispatcher, lifecycleOwner) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) return webView.goBack()
                // Off while backAction runs, so a back action that goes through the dispatcher
                // reaches the screen's own back handling instead of this one.
                isEnabled = false
                currentBackAction()
                isEnabled = true
            }
        }
        backDispatcher?.addCallback(lifecycleOwner, callback)
        onDispose { callback.remove() }
    }

    AndroidView(factory = { webView }, modifier = modifier)
}
