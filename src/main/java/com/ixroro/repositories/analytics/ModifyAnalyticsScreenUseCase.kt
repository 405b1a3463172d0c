package com.ixroro.repositories.analytics

import com.ixroro.utils.log.Logger
import javax.inject.Inject

/**
 * Records which screens the user sees. No analytics service is wired in: the views go to the log.
 */
class ModifyAnalyticsScreenUseCase @Inject constructor() {
    fun logAuthPasswallScreen() = logScreen("Auth Passwall")

    fun logEventAuthScreen() = logScreen("Event Auth")

    fun logUserPdReportScreen() = logScreen("User PD Report")

    fun logRegistrationFormScreen() = logScreen("Registration Form")

    fun logInfoScreen() = logScreen("Info")

    private fun logScreen(name: String) = Logger.logInfo("screen view: $name")
}
