/*
 * Small helpers shared by screens: they look up a drawable by name, apply padding from a
 * PaddingValues or from window insets, and find the Activity behind a Context. appType fixes which
 * variant of the app this build runs as.
 */
package com.ixroro.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixroro.R
import com.ixroro.models.config.AppType

/**
 * This build is the global attendee app: it starts on event discovery.
 */
val appType: AppType = AppType.GLOBAL

/**
 * Looks a drawable up by its resource name, e.g. "icon_search".
 */
@DrawableRes
fun String.toDrawableResource(): Int = R.drawable::class.java.getField(this).getInt(null)

/**
 * Only the top of paddingValues is applied. Its start, end and bottom values are dropped.
 */
fun Modifier.topContentPadding(paddingValues: PaddingValues): Modifier =
    padding(top = paddingValues.calculateTopPadding())

@Composable
fun Modifier.applySafePaddingWithoutBottom(): Modifier =
    windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal))

/**
 * Unwraps ContextWrapper layers recursively until it reaches an Activity. It throws
 * IllegalStateException when the chain ends without one, for example at the application context.
 */
fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("No activity for $this")
}

/**
 * The cast throws ClassCastException if the Activity found is not a ComponentActivity.
 */
fun findComponentActivity(context: Context): ComponentActivity = context.findActivity() as ComponentActivity

/**
 * Goes through the dispatcher, so callbacks registered on it run before the default back handling.
 */
fun ComponentActivity.triggerBackPress() = onBackPressedDispatcher.onBackPressed()
