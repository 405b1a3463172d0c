/*
 * View model for invite-only event sign-in, extending SignInViewModel with one event item.
 * supplyData stores the event and builds the invite form with its first thumbnail. A sign-in that
 * needs registration sends the event's base URL to registration; any other result, or a finished
 * registration, imports the event's initial data and then opens the schedule. A canceled
 * registration deletes the event config and closes the screen.
 */
package com.ixroro.auth.invite

import androidx.lifecycle.viewModelScope
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.auth.AuthInputValidator
import com.ixroro.auth.SignInViewModel
import com.ixroro.models.auth.AuthTextActionData
import com.ixroro.models.auth.AuthTextActionType
import com.ixroro.models.auth.SignInResult
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.event.EventSearchItem
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase
import com.ixroro.repositories.app.BaseAppHelper
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase
import com.ixroro.repositories.auth.SignInUseCase
import com.ixroro.repositories.config.DeleteEventConfigUseCase
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.user.ModifyUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Sign-in to an invite-only event: only the e-mails the event invited get in.
 */
@HiltViewModel
class EventAuthViewModel @Inject constructor(
    private val deleteEventConfigUseCase: DeleteEventConfigUseCase,
    private val fetchEventDataUseCase: FetchEventDataUseCase,
    getAuthDisplayDataUseCase: GetAuthDisplayDataUseCase,
    private val modifyAnalyticsScreenUseCase: ModifyAnalyticsScreenUseCase,
    private val modifyUserUseCase: ModifyUserUseCase,
    signInUseCase: SignInUseCase,
    private val appHelper: BaseAppHelper,
    authInputValidator: AuthInputValidator,
) : SignInViewModel(getAuthDisplayDataUseCase, signInUseCase, authInputValidator), LogScreenViewModel {
    /**
     * Empty until supplyData runs; its baseUrl is used for registration and the data import.
     */
    private var eventItem = EventSearchItem()

    /**
     * Filled in supplyData from the same item as the form.
     */
    private val eventData = MutableStateFlow(EventSearchDisplayData())
    /**
     * Null means no registration pending; a non-null value is the base URL to register against.
     */
    private val toRegistration = MutableStateFlow<String?>(null)
    /**
     * Set only after a successful data import; the activity then opens the schedule and finishes.
     */
    private val toSchedule = MutableStateFlow(false)
    private val closeScreen = MutableStateFlow(false)

    fun observeEventData(): StateFlow<EventSearchDisplayData> = eventData

    fun observeToRegistration(): StateFlow<String?> = toRegistration

    fun observeToSchedule(): StateFlow<Boolean> = toSchedule

    fun observeCloseScreen(): StateFlow<Boolean> = closeScreen

    fun supplyData(eventItem: EventSearchItem?) {
        // A null item becomes an empty EventSearchItem, so the rest of this class never deals with
        // null.
        this.eventItem = eventItem ?: EventSearchItem()
        eventData.value = EventSearchDisplayData(this.eventItem.thumbnails, this.eventItem.title, this.eventItem.dateRange, this.eventItem)
        generateDisplayData()
        loadSsoConfigurations()
    }

    fun handleTextAction(action: AuthTextActionData) {
        // Only the reset-password action is handled here; other text actions are ignored.
        if (action.type == AuthTextActionType.FORGOT_PASSWORD) handleForgotPassword()
    }

    /**
     * The activity also routes a skipped registration here, so both go straight to the data
     * import.
     */
    fun handleRegistrationFormCompleted() = getInitialData()

    fun handleRegistrationFormCancelled() {
        showLoading.value = true
        // On failure only the loading stops: the screen stays open and no message is posted.
        deleteEventConfigUseCase.deleteEventConfig(
            onComplete = ResultAction(
                onSuccess = {
                    showLoading.value = false
                    closeScreen.value = true
                },
                onError = { showLoading.value = false },
            )
        )
    }

    fun handleBackPress() {
        // Finishes without touching the event config.
        closeScreen.value = true
    }

    /**
     * Keeps the base reset of the reset-password and SSO requests, then clears this screen's
     * navigation.
     */
    override fun resetEventStates() {
        super.resetEventStates()
        toRegistration.value = null
        toSchedule.value = false
    }

    override fun logScreen() {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch { modifyAnalyticsScreenUseCase.logEventAuthScreen() }
    }

    override fun generateDisplayData() {
        // An event with no thumbnails passes an empty URL.
        displayData.value = getAuthDisplayDataUseCase.getInviteDisplayData(
            values, inputValidationErrors, ssoConfigurations, eventItem.thumbnails.firstOrNull()?.url.orEmpty()
        )
    }

    override fun handleSignInResult(result: SignInResult) {
        // REQUIRES_REGISTRATION opens registration for eventItem.baseUrl; any other result goes to
        // getInitialData.
        if (result == SignInResult.REQUIRES_REGISTRATION) toRegistration.value = eventItem.baseUrl else getInitialData()
    }

    private fun getInitialData() {
        // Also blocks sign-in taps while the import runs, since the base signIn returns early
        // while loading.
        showLoading.value = true
        fetchEventDataUseCase.startInitialDataImport(
            baseUrl = eventItem.baseUrl,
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
}
