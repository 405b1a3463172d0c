/*
 * Renders a custom page: a toolbar whose back button forwards to the back-press dispatcher, the
 * event banner, and a WebView filling the remaining height with the page's HTML. An error snackbar
 * is drawn over the content. AndroidView's factory creates the WebView once. The update lambda,
 * remembered for each data value, loads new HTML when a different CustomPageDisplayData arrives.
 * The HTML is sent Base64-encoded so that characters such as '#' and '%' reach the WebView
 * unchanged.
 */
package com.ixroro.info.custom

import android.content.Context
import android.util.Base64
import android.webkit.WebView

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.ixroro.models.info.CustomPageDisplayData
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.applySafePaddingWithoutBottom
import com.ixroro.utils.topContentPadding
import com.ixroro.view.BannerImageView
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme

/**
 * Draws the screen from ModelProvider's custom page data, with no error and a dismiss action that
 * does nothing.
 */
@Composable
private fun CustomPageScreen_Preview() {
    CustomPageScreen(
        data = ModelProvider.provideCustomPageDisplayData(),
        errorMessage = "",
        dismissErrorAction = {}
    )
}

/**
 * Stateless apart from the snackbar host: data and errorMessage come from the caller, and
 * dismissErrorAction goes back to it.
 */
@Composable
fun CustomPageScreen(
    data: CustomPageDisplayData,
    errorMessage: String,
    dismissErrorAction: () -> Unit
) {
    // Remembered so queued snackbars survive recomposition.
    val snackBarHostState = remember { SnackbarHostState() }

    // Null when no owner is provided, for example in a preview. Back press then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    AppTheme {
        // The toolbar's back action is remembered for each dispatcher, so it stays the same lambda
        // across recompositions until the dispatcher changes.
        Scaffold(
            modifier = Modifier.applySafePaddingWithoutBottom(),
            topBar = {
                ToolbarView(
                    toolbarData = data.toolbarData,
                    backAction = remember(onBackPressedDispatcher) { { onBackPressedDispatcher?.onBackPressed() } }
                )
            },
            snackbarHost = { SnackbarHost(hostState = snackBarHostState) },
            content = { padding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .topContentPadding(padding)
                        .background(AppColor.backgroundLightDefault)
                ) {
                    // The WebView below fills whatever height the banner leaves. Because its
                    // update lambda is keyed on data, a new data value runs it again. A blank
                    // htmlContent loads nothing and leaves the previous page in the WebView, which
                    // is empty the first time.
                    Column {
                        // Banner clicks do nothing on this screen; the empty lambda is remembered
                        // so it stays the same instance.
                        BannerImageView(
                            bannerData = data.eventBannerData,
                            onClick = remember { {} }
                        )

                        // The factory builds the WebView once. Content is applied only in update.
                        AndroidView(
                            factory = remember {
                                { ctx: Context ->
                                    WebView(ctx)
                                }
                            },
                            modifier = Modifier.fillMaxSize(),
                            update = remember(data) {
                                { webView: WebView ->
                                    data.htmlContent
                                        .takeIf { it.isNotBlank() }
                                        ?.let { html ->
                                            val base64Content = Base64.encodeToString(
                                                html.toByteArray(Charsets.UTF_8),
                                                Base64.NO_PADDING
                                            )

                                            // Base64 encoding keeps characters such as '#' and '%'
                                            // in the HTML from being read as URL syntax. For
                                            // example, "a#b" would otherwise cut the page off at
                                            // '#'.
                                            webView.loadData(
                                                base64Content,
                                                "text/html",
                                                "base64"
                                            )
                                        }
                                }
                            }
                        )
                    }

                    // Composed after the Column, so its snackbar is drawn above the banner and the
                    // WebView.
                    ErrorMessageView(
                        errorMessage,
                        dismissErrorAction,
                        snackBarHostState
                    )
                }
            }
        )
    }
}
