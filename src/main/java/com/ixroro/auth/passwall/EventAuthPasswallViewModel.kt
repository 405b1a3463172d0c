/*
 * Runs a password-gate screen for one event. It holds the entered passwall and validates it, then
 * submits it with the event's base URL. The sign-in result leads to registration, to
 * authentication, or to an initial data import that opens the schedule. All state is exposed as
 * StateFlows, and navigation flags stay set until resetEventStates clears them. supplyData must
 * run before signIn, handleContactOrganizer or getInitialData, because it sets the lateinit
 * baseUrl. Sign-in, data import and config deletion share one showLoading flag, and signIn does
 * nothing while that flag is true.
 */
package com.ixroro.auth.passwall

import androidx.lifecycle.viewModelScope
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.auth.AuthFieldErrorType
import com.ixroro.auth.AuthInputValidator
import com.ixroro.models.auth.SignInResult
import com.ixroro.models.event.EventSearchItem
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase
import com.ixroro.repositories.app.BaseAppHelper
import com.ixroro.repositories.auth.SignInUseCase
import com.ixroro.repositories.config.DeleteEventConfigUseCase
import com.ixroro.repositories.data.FetchEventDataUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventAuthPasswallViewModel @Inject constructor(
    private val deleteEventConfigUseCase: DeleteEventConfigUseCase,
    private val fetchEventDataUseCase: FetchEventDataUseCase,
    private val modifyAnalyticsScreenUseCase: ModifyAnalyticsScreenUseCase,
    private val signInUseCase: SignInUseCase,
    private val appHelper: BaseAppHelper,
    private val authInputValidator: AuthInputValidator,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel, LogScreenViewModel {
    /**
     * Header values for the event; avatarUrl is nullable because it takes the first thumbnail's
     * URL, which is null when the event has no thumbnails.
     */
    data class DisplayEventData(
        val avatarUrl: String? = "",
        val title: String = "",
        val dateRange: String = "",
    )

    /**
     * Assigned only in supplyData, so reading it earlier throws
     * UninitializedPropertyAccessException; a null event leaves it as an empty string.
     */
    private lateinit var baseUrl: String
    private var eventSearch: EventSearchItem? = null

    /**
     * Display data
     */

    private val displayEventData: MutableStateFlow<DisplayEventData> = MutableStateFlow(DisplayEventData())

    /**
     * Input fields
     */

    private val passwall: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Form state
     */

    private val showLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Holds the errors from the last rejected sign-in attempt; handlePasswallInput removes them
     * field by field as the user edits.
     */
    private val inputValidationErrors: MutableStateFlow<List<AuthFieldErrorType>> =
        MutableStateFlow(listOf())
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Navigation events
     */

    private val toAuthentication: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Carries the baseUrl to hand to registration; null means no registration navigation is
     * pending.
     */
    private val toRegistration: MutableStateFlow<String?> = MutableStateFlow(null)
    private val toSchedule: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * An empty string means no navigation is pending; otherwise it holds the contact URL to open.
     */
    private val toContactEventOrganizer: MutableStateFlow<String> = MutableStateFlow("")
    private val closeScreen: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Observers
     */

    fun observeDisplayEventData(): StateFlow<DisplayEventData> = displayEventData

    fun observePasswall(): StateFlow<String> = passwall

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun observeInputValidationErrors(): StateFlow<List<AuthFieldErrorType>> = inputValidationErrors

    fun observeToAuthentication(): StateFlow<Boolean> = toAuthentication

    fun observeToRegistration(): StateFlow<String?> = toRegistration

    fun observeToSchedule(): StateFlow<Boolean> = toSchedule

    fun observeToContactEventOrganizer(): StateFlow<String> = toContactEventOrganizer

    fun observeCloseScreen(): StateFlow<Boolean> = closeScreen

    /**
     * Event handlers
     */

    fun supplyData(eventSearch: EventSearchItem?) {
        this.eventSearch = eventSearch
        this.baseUrl = eventSearch?.baseUrl ?: ""
        generateDisplayEventData()
    }

    fun signIn() {
        // Stops a second submit while any request that shares showLoading is in flight: a sign-in,
        // a data import or a config deletion.
        if (showLoading.value) return

        val passwall = passwall.value

        // The validator's null result adds nothing, so an empty list means the passwall passed.
        val validationErrors = buildList {
            authInputValidator.validatePasswall(passwall)?.let { add(it) }
        }

        if (validationErrors.isNotEmpty()) {
            // Shows the errors without sending a request, so showLoading stays false.
            inputValidationErrors.value = validationErrors
            return
        }

        showLoading.value = true

        signInUseCase.signInWithPasswall(
            baseUrl = baseUrl,
            passwall = passwall,
            onComplete = ResultAction(
                onSuccess = { result ->
                    showLoading.value = false
                    when (result) {
                        // Results outside these three branches only clear the loading flag.
                        SignInResult.REQUIRES_REGISTRATION -> {
                            toRegistration.value = baseUrl
                        }

                        SignInResult.REQUIRES_AUTH -> {
                            toAuthentication.value = true
                        }

                        SignInResult.SIGNED_IN -> {
                            // Signing in does not open the schedule directly; the data import sets
                            // loading again and navigates only if it succeeds.
                            getInitialData()
                        }

                        else -> {}
                    }
                },
                onError = { exception ->
                    showLoading.value = false
                    postErrorMessage(exception.message ?: "")
                },
            )
        )
    }

    fun handleContactOrganizer() {
        // For example, a baseUrl of abc produces abc/contact; with a null event this becomes just
        // /contact.
        toContactEventOrganizer.value = "$baseUrl/contact"
    }

    fun handlePasswallInput(passwall: String) {
        this.passwall.value = passwall
        updateValidationErrorsAfterInput(
            errorsToRemove = listOf(AuthFieldErrorType.BLANK_PASSWALL)
        )
    }

    fun handleAuthAndRegistrationCompleted() {
        // Unlike handleRegistrationFormCompleted, this opens the schedule without running the
        // initial data import.
        toSchedule.value = true
    }

    fun handleRegistrationFormCompleted() {
        getInitialData()
    }

    fun handleRegistrationFormCancelled() {
        // Loading is cleared whether the deletion succeeds or fails; neither outcome posts an
        // error or navigates.
        showLoading.value = true

        deleteEventConfigUseCase.deleteEventConfig(
            onComplete = ResultAction(
                onSuccess = {
                    showLoading.value = false
                },
                onError = {
                    showLoading.value = false
                }
            )
        )
    }

    /**
     * Puts every navigation flow back to its idle value so a handled event does not fire again on
     * re-collection; loading, errors and the passwall are left as they are.
     */
    override fun resetEventStates() {
        toAuthentication.value = false
        toRegistration.value = null
        toSchedule.value = false
        toContactEventOrganizer.value = ""
        closeScreen.value = false
    }

    override fun logScreen() {
        // Launched in viewModelScope, so the logging call is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            modifyAnalyticsScreenUseCase.logAuthPasswallScreen()
        }
    }

    /**
     * Helper functions
     */

    private fun getInitialData() {
        // Callers must have run supplyData first, because the import is keyed by baseUrl.
        showLoading.value = true

        fetchEventDataUseCase.startInitialDataImport(
            baseUrl = baseUrl,
            onComplete = ResultAction(
                onSuccess = {
                    showLoading.value = false
                    toSchedule.value = true
                },
                onError = { exception ->
                    showLoading.value = false
                    postErrorMessage(exception.message ?: "")
                },
            )
        )
    }

    private fun generateDisplayEventData() {
        // In both cases a missing title or date range becomes an empty string, and avatarUrl stays
        // null if there is no thumbnail.
        displayEventData.value = if (appHelper.getAppType().isBranded()) {
            DisplayEventData(
                avatarUrl = eventSearch?.thumbnails?.firstOrNull()?.url,
                title = eventSearch?.title ?: "",
                dateRange = eventSearch?.dateRange ?: "",
            )
        } else {
            DisplayEventData(
                avatarUrl = eventSearch?.thumbnails?.firstOrNull()?.url,
                title = eventSearch?.title ?: "",
                dateRange = eventSearch?.dateRange ?: "",
            )
        }
    }

    /**
     * Utility functions
     */

    private fun updateValidationErrorsAfterInput(errorsToRemove: List<AuthFieldErrorType>) {
        // For example, with errors [BLANK_PASSWALL], typing removes the error and leaves []; if
        // none of errorsToRemove is present, the flow is not reassigned.
        if (inputValidationErrors.value.isNotEmpty() &&
            inputValidationErrors.value.intersect(errorsToRemove.toSet()).isNotEmpty()) {
            inputValidationErrors.value = inputValidationErrors.value.minus(errorsToRemove.toSet())
        }
    }
}
