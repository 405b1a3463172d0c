package com.ixroro.auth.reset

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty dialog body content
internal val emptyDialogContent: @Composable ColumnScope.() -> Unit = { }
