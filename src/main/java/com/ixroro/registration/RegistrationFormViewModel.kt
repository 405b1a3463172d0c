/*
 * Takes a registration through two chained lookups and one completion call. supplyData stores the
 * base URL and start flag and fetches the event's settings, then asks for the form's address using
 * the settings' form URL. That address fills the url flow, which the screen loads. When the page
 * reports success, completion is sent with the stored URL and flag, and only its success sets the
 * completed flag. Each failed step hides the loading state and posts the error's message.
 */
package com.ixroro.registration

import androidx.lifecycle.viewModelScope
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.analytics.ModifyAnalyticsEventUseCase
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase
import com.ixroro.repositories.config.GetEventConfigUseCase
import com.ixroro.repositories.registration.GetRegistrationFormUseCase
import com.ixroro.repositories.registration.ModifyRegistrationFormUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The registration form of the event at a base URL, a web page of the backend's. The backend
 * records the sent form; the app then refreshes what it holds about the registration.
 */
@HiltViewModel
class RegistrationFormViewModel @Inject constructor(
    private val getEventConfigUseCase: GetEventConfigUseCase,
    private val getRegistrationFormUseCase: GetRegistrationFormUseCase,
    private val modifyRegistrationFormUseCase: ModifyRegistrationFormUseCase,
    private val modifyAnalyticsEventUseCase: ModifyAnalyticsEventUseCase,
    private val modifyAnalyticsScreenUseCase: ModifyAnalyticsScreenUseCase,
) : BaseViewModel(), ErrorViewModel, LogScreenViewModel {
    /**
     * Kept so that handleRegistrationSuccess can send it with completion.
     */
    private var baseUrl = ""
    /**
     * Passed to completion as importEventData.
     */
    private var isFromAppStart = false

    /** Blank until the form's address with its token is known. */
    private val url = MutableStateFlow("")
    /** Starts true: it shows until the form's page has loaded. */
    private val showLoading = MutableStateFlow(true)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Only a successful completion sets this true, and the activity finishes on it.
     */
    private val registrationCompleted = MutableStateFlow(false)

    fun observeUrl(): StateFlow<String> = url

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun observeRegistrationCompleted(): StateFlow<Boolean> = registrationCompleted

    /** Loads the form once; isFromAppStart also imports the event's data on completion. */
    fun supplyData(baseUrl: String, isFromAppStart: Boolean) {
        // A second call, for example after the screen is recreated, returns here, so the form is
        // not fetched again. An empty baseUrl argument does not set this guard.
        if (this.baseUrl.isNotEmpty()) return
        this.baseUrl = baseUrl
        this.isFromAppStart = isFromAppStart
        // The form's address needs the settings' registrationFormUrl, so that lookup runs only
        // inside this success callback.
        getEventConfigUseCase.fetchEventConfig(
            baseUrl = baseUrl,
            onComplete = ResultAction(
                onSuccess = { config ->
                    getRegistrationFormUseCase.getRegistrationFormUrl(
                        formUrl = config.registrationFormUrl,
                        onComplete = ResultAction(onSuccess = { url.value = it }, onError = ::handleError)
                    )
                },
                onError = ::handleError
            )
        )
    }

    fun handlePageLoaded() {
        // The screen calls this when its initial page has loaded.
        showLoading.value = false
    }

    fun handleRegistrationSuccess() {
        // Loading shows again while completion is sent, and either outcome clears it.
        showLoading.value = true
        // Logged when the page reports success, before the backend answers, so the event is logged
        // even if completion then fails.
        modifyAnalyticsEventUseCase.logRegistrationComplete()
        modifyRegistrationFormUseCase.completeRegistration(
            baseUrl = baseUrl,
            importEventData = isFromAppStart,
            onComplete = ResultAction(
                onSuccess = {
                    showLoading.value = false
                    registrationCompleted.value = true
                },
                onError = ::handleError
            )
        )
    }

    override fun logScreen() {
        // Launched in viewModelScope, so the call is cancelled if the view model is cleared first.
        viewModelScope.launch {
            modifyAnalyticsScreenUseCase.logRegistrationFormScreen()
        }
    }

    private fun handleError(error: Throwable) {
        showLoading.value = false
        // An error without a message falls back to empty text.
        postErrorMessage(error.message ?: "")
    }
}
