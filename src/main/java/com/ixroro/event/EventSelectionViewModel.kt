/*
 * Shared base for screens that list events. handleEventClicked asks SelectEventUseCase to choose
 * the event, and the SignInResult picks the next step. Three results raise event flows for event
 * sign-in, account sign-in or the registration form. SIGNED_IN, and the completion handlers for
 * those screens, call getInitialData, which imports data for the remembered event and then raises
 * toEventEvents. Subclasses drive showLoading for their own work through the protected field.
 */
package com.ixroro.event

import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.models.auth.SignInResult
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.config.DeleteEventConfigUseCase
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.event.SelectEventUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A screen that lists events: tapping one makes it the chosen event and leads the user in, as
 * the event's settings say.
 */
abstract class EventSelectionViewModel(
    private val selectEventUseCase: SelectEventUseCase,
    private val fetchEventDataUseCase: FetchEventDataUseCase,
    private val deleteEventConfigUseCase: DeleteEventConfigUseCase,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel {
    /**
     * Remembered so the completion handlers, which run after other screens return, know whose data
     * to import; null until the first click.
     */
    private var selectedEvent: EventSearchDisplayData? = null

    /**
     * While true it also blocks event clicks, including during subclass loading.
     */
    protected val showLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val toAuthenticationEvents = MutableStateFlow(false)
    private val toEventAuthEvents = MutableStateFlow<EventSearchDisplayData?>(null)
    /**
     * Null means no registration pending; a non-null value is the base URL to register against.
     */
    private val toRegistrationFormEvents = MutableStateFlow<String?>(null)
    private val toEventEvents = MutableStateFlow(false)

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun observeToAuthenticationEvents(): StateFlow<Boolean> = toAuthenticationEvents

    fun observeToEventAuthEvents(): StateFlow<EventSearchDisplayData?> = toEventAuthEvents

    fun observeToRegistrationFormEvents(): StateFlow<String?> = toRegistrationFormEvents

    fun observeToEventEvents(): StateFlow<Boolean> = toEventEvents

    fun handleEventClicked(data: EventSearchDisplayData) {
        // Ignored while loading, so a second tap cannot start a parallel selection.
        if (showLoading.value) return
        selectedEvent = data
        showLoading.value = true
        selectEventUseCase.selectEvent(
            eventItem = data.eventSearchItem,
            onComplete = ResultAction(
                onSuccess = { result ->
                    showLoading.value = false
                    when (result) {
                        // Event sign-in receives the whole clicked item, whereas
                        // REQUIRES_REGISTRATION passes just the item's base URL.
                        SignInResult.REQUIRES_EVENT_AUTH -> toEventAuthEvents.value = data
                        SignInResult.REQUIRES_AUTH -> toAuthenticationEvents.value = true
                        SignInResult.REQUIRES_REGISTRATION -> toRegistrationFormEvents.value = data.eventSearchItem.baseUrl
                        SignInResult.SIGNED_IN -> getInitialData()
                    }
                },
                onError = { exception ->
                    showLoading.value = false
                    postErrorMessage(exception.message ?: "")
                },
            )
        )
    }

    fun handleAuthAndRegistrationCompleted() {
        getInitialData()
    }

    fun handleRegistrationFormCompleted() {
        getInitialData()
    }

    fun handleRegistrationFormCancelled() {
        // Both outcomes only clear the loading flag. No event flow is raised, so the user stays on
        // the list.
        showLoading.value = true
        deleteEventConfigUseCase.deleteEventConfig(
            onComplete = ResultAction(
                onSuccess = { showLoading.value = false },
                onError = { showLoading.value = false },
            )
        )
    }

    /**
     * Puts every event flow back to its idle value, false or null, so each navigation effect can
     * fire again when the same kind of event is raised later.
     */
    override fun resetEventStates() {
        toAuthenticationEvents.value = false
        toEventAuthEvents.value = null
        toRegistrationFormEvents.value = null
        toEventEvents.value = false
    }

    private fun getInitialData() {
        // With no event selected there is no base URL, so nothing is imported and loading is not
        // shown.
        val baseUrl = selectedEvent?.eventSearchItem?.baseUrl ?: return
        showLoading.value = true
        fetchEventDataUseCase.startInitialDataImport(
            baseUrl = baseUrl,
            onComplete = ResultAction(
                onSuccess = {
                    showLoading.value = false
                    toEventEvents.value = true
                },
                onError = { exception ->
                    showLoading.value = false
                    postErrorMessage(exception.message ?: "")
                },
            )
        )
    }
}
