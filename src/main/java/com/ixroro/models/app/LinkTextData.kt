package com.ixroro.models.app

/**
 * Text whose (start, end-exclusive) index ranges are links.
 */
data class LinkTextData(
    val text: String = "",
    val indexRangesWithLinks: Map<Pair<Int, Int>, LinkData> = mapOf(),
) {
    data class LinkData(val url: String = "", val title: String = "")
}
