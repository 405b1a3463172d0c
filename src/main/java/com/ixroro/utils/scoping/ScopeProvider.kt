package com.ixroro.utils.scoping

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope that use cases run their work in, outliving the screen that started it.
 */
interface BaseScopeProvider {
    val scope: CoroutineScope
}

@Singleton
class ScopeProvider @Inject constructor() : BaseScopeProvider {
    override val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
