/*
 * Holds the reset-password form state and sends the reset e-mail. Typed values live in a map keyed
 * by field id, and every change to them or to the validation errors rebuilds displayData through
 * getAuthDisplayDataUseCase. handleSubmit validates the e-mail and then calls
 * sendForgotPasswordEmail with the base URL stored by supplyData. Success shows a dialog whose
 * positive button sets closeScreen, and failure posts an error message.
 */
package com.ixroro.auth.reset

import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.auth.AuthFieldErrorType
import com.ixroro.auth.AuthInputValidator
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.auth.InputData
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase.Companion.EMAIL
import com.ixroro.repositories.auth.SignInUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val getAuthDisplayDataUseCase: GetAuthDisplayDataUseCase,
    private val signInUseCase: SignInUseCase,
    private val authInputValidator: AuthInputValidator,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel {
    /**
     * Empty until supplyData runs; handleSubmit sends whatever is stored here.
     */
    private var baseUrl = ""
    /**
     * supplyData seeds the EMAIL entry, and handleInput writes under whatever id the input
     * reports.
     */
    private val values = mutableMapOf<String, String>()
    private var inputValidationErrors: List<AuthFieldErrorType> = listOf()

    private val displayData = MutableStateFlow(AuthDisplayData())
    private val successDialogData = MutableStateFlow(DialogDisplayData())
    private val showLoading = MutableStateFlow(false)
    private val toSupport = MutableStateFlow(false)
    private val closeScreen = MutableStateFlow(false)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    fun observeDisplayData(): StateFlow<AuthDisplayData> = displayData

    fun observeSuccessDialogData(): StateFlow<DialogDisplayData> = successDialogData

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun observeToSupport(): StateFlow<Boolean> = toSupport

    fun observeCloseScreen(): StateFlow<Boolean> = closeScreen

    fun supplyData(baseUrl: String, email: String) {
        this.baseUrl = baseUrl
        values[EMAIL] = email
        generateDisplayData()
    }

    fun handleInput(input: InputData) {
        values[input.data.id] = input.text
        // Any edit clears earlier validation errors, so a message from a failed submit goes away
        // as soon as the user types.
        inputValidationErrors = listOf()
        generateDisplayData()
    }

    fun handleSubmit() {
        // A request is already in flight, so repeat taps send no second e-mail.
        if (showLoading.value) return
        val email = values[EMAIL].orEmpty()
        // The list is empty for a valid address and holds one error otherwise. The display is
        // rebuilt before the early return so that the error is shown.
        inputValidationErrors = listOfNotNull(authInputValidator.validateEmail(email))
        generateDisplayData()
        if (inputValidationErrors.isNotEmpty()) return
        showLoading.value = true
        // Both callbacks clear showLoading, so submit works again after either outcome. A null
        // exception message becomes an empty string.
        signInUseCase.sendForgotPasswordEmail(baseUrl, email, ResultAction(
            onSuccess = {
                showLoading.value = false
                successDialogData.value = DialogDisplayData(
                    id = DialogId.RESET_PASSWORD_SENT,
                    title = "Check your email",
                    message = "We sent a link to reset your password to $email.",
                    positiveButtonText = "OK",
                )
            },
            onError = { exception ->
                showLoading.value = false
                postErrorMessage(exception.message ?: "")
            },
        ))
    }

    fun handleSupport() {
        toSupport.value = true
    }

    /**
     * The success dialog's button closes the screen.
     */
    fun handleDialogPositiveButton() {
        // Clears the dialog data before raising closeScreen; handleDismissDialog clears it without
        // closing.
        successDialogData.value = DialogDisplayData()
        closeScreen.value = true
    }

    fun handleDismissDialog() {
        successDialogData.value = DialogDisplayData()
    }

    override fun resetEventStates() {
        // Lowering the support flag lets a later tap raise it again and restart the activity's
        // effect.
        toSupport.value = false
    }

    private fun generateDisplayData() {
        displayData.value = getAuthDisplayDataUseCase.getResetPasswordDisplayData(values, inputValidationErrors)
    }
}
