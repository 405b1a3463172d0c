/*
 * One hook a view model implements to record its own screen view.
 */
package com.ixroro.analytics

interface LogScreenViewModel {
    fun logScreen()
}
