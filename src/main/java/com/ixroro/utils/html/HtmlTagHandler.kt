package com.ixroro.utils.html

import android.text.Html
import android.text.Spanned

object HtmlTagHandler {
    /**
     * Turns the HTML into styled text with clickable links.
     */
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}
