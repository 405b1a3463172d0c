package com.ixroro.repositories.analytics

import com.ixroro.utils.log.Logger
import javax.inject.Inject

/**
 * Records what the user does. No analytics service is wired in: the events go to the log.
 */
class ModifyAnalyticsEventUseCase @Inject constructor() {
    fun logRegistrationComplete() = logEvent("Registration Complete")

    private fun logEvent(name: String) = Logger.logInfo("event: $name")
}
