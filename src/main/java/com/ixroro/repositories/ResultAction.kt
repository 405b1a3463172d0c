package com.ixroro.repositories

/**
 * Delivers a use case's results and errors to its caller.
 */
class ResultAction<T>(
    private val onSuccess: (T) -> Unit = {},
    private val onError: (Throwable) -> Unit = {},
) {
    fun postNext(value: T) = onSuccess(value)

    fun postSuccess(value: T) = onSuccess(value)

    /**
     * data is what the caller may still show with the error; isCritical marks an unexpected
     * failure. Both are for callers that need them: the error alone reaches onError.
     */
    fun postError(error: Throwable, data: T? = null, isCritical: Boolean = false) = onError(error)
}
