/*
 * What a search bar shows: its icons, current text and hint.
 */
package com.ixroro.models.search

data class SearchBarData(
    val startIcon: String = "",
    val endIcon: String = "",
    val currentSearchText: String = "",
    val hintText: String = "",
)
