/*
 * Toolbar contents, and the URL and title that a web view opens.
 */
package com.ixroro.models.navigation

data class ToolbarData(
    val title: String = "",
    val actions: List<ToolbarAction> = listOf(),
)

enum class ToolbarAction { SAVE }

data class WebViewData(val url: String = "", val title: String = "")
