package com.ixroro.repositories

/**
 * Delivers a use case's results and errors to its caller.
 */
class ResultAction<T>(
    private val onSuccess: (T) -> Unit = {},
    private val onError: (Throwable) -> Unit = {},
) {
    fun postNext(value: T) = onSuccess(value)

    fun postError(error: Throwable) = onError(error)
}
