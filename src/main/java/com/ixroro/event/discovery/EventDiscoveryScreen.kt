package com.ixroro.event.discovery

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty body for the dialog view.
private val dialogViewContent: (@Composable ColumnScope.() -> Unit) = {}
