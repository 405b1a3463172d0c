package com.ixroro.repositories

import com.ixroro.utils.scoping.BaseScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A use case whose work runs in the scope provider's scope, outliving the screen that started it.
 */
abstract class ScopedUseCase {
    abstract val scopeProvider: BaseScopeProvider

    fun launchScopedCoroutine(block: suspend CoroutineScope.() -> Unit): Job = scopeProvider.scope.launch(block = block)
}
