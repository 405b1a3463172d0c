/*
 * Shows HTML-converted text in a Compose layout by wrapping an Android TextView. The factory
 * builds and styles the view once. The update block re-parses the message through HtmlTagHandler
 * on each recomposition. A one-shot layout listener passes the view's line count to the optional
 * callback.
 */
package com.ixroro.view.text

import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.ixroro.utils.html.HtmlTagHandler
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.TextSize

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    message: String,
    maxLines: Int = Int.MAX_VALUE,
    lineCountCallback: ((lineCount: Int) -> Unit)? = null,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                textSize = TextSize.title.value
                setTextColor(AppColor.textDarkDefault.toArgb())
                // maxLines and lineCountCallback are read only when the view is created, so later
                // changes to them do not reach an existing view.
                this.maxLines = maxLines
                setLineSpacing(0f, 1.2f)
                movementMethod = LinkMovementMethod.getInstance()
                val view = this
                // Reports the line count once, after the first layout pass.
                viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            lineCountCallback?.invoke(view.lineCount)
                            // Removing the listener stops later relayouts from calling the
                            // callback again.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    },
                )
            }
        },
        update = { view ->
            view.text = HtmlTagHandler.fromHtml(message)
        },
    )
}
