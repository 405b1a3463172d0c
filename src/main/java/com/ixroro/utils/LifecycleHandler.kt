package com.ixroro.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.app.BaseViewModel
import com.ixroro.app.EventStateViewModel

/**
 * Ties a screen's view model to its lifecycle: the screen is logged each time it shows, and
 * one-off navigation states are reset when it comes back, so a used event does not fire again.
 */
@Composable
fun LifecycleHandler(viewModel: BaseViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                (viewModel as? EventStateViewModel)?.resetEventStates()
                (viewModel as? LogScreenViewModel)?.logScreen()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
