/*
 * Base for the sign-in style screens: it keeps typed values by input id, the current field errors
 * and the SSO configurations, and subclasses turn those into AuthDisplayData in
 * generateDisplayData. Every change to inputs, errors or the SSO list is followed by a regenerate,
 * so the form matches the state. Sign-in, SSO and reset requests post into flows the screen
 * observes; sign-in results go to the subclass through handleSignInResult and errors to
 * errorMessage. resetEventStates clears the one-off requests.
 */
package com.ixroro.auth

import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import androidx.lifecycle.viewModelScope
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthButtonType
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.auth.InputData
import com.ixroro.models.auth.SignInResult
import com.ixroro.models.auth.SsoConfiguration
import com.ixroro.models.auth.SsoResultData
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase.Companion.EMAIL
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase.Companion.PASSWORD
import com.ixroro.repositories.auth.SignInUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * What the sign-in and invite screens share: the entered values and their errors, e-mail sign-in,
 * single sign-on and the way to reset the password.
 */
abstract class SignInViewModel(
    protected val getAuthDisplayDataUseCase: GetAuthDisplayDataUseCase,
    protected val signInUseCase: SignInUseCase,
    protected val authInputValidator: AuthInputValidator,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel {
    /**
     * Keyed by input id, such as GetAuthDisplayDataUseCase's EMAIL and PASSWORD; missing keys are
     * read as empty strings.
     */
    protected val values = mutableMapOf<String, String>()
    /**
     * Replaced as a whole by validate and trimmed per field by handleInput.
     */
    protected var inputValidationErrors: List<AuthFieldErrorType> = listOf()
    protected var ssoConfigurations: List<SsoConfiguration> = listOf()

    protected val displayData = MutableStateFlow(AuthDisplayData())
    /**
     * Also a guard: sign-in and sign-up return early while it is true.
     */
    protected val showLoading = MutableStateFlow(false)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Null means no reset pending; a non-null value is the e-mail to reset.
     */
    private val toResetPassword = MutableStateFlow<String?>(null)
    /**
     * The SSO configuration to start; null means none pending.
     */
    private val ssoRequest = MutableStateFlow<SsoConfiguration?>(null)

    fun observeDisplayData(): StateFlow<AuthDisplayData> = displayData

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun observeToResetPassword(): StateFlow<String?> = toResetPassword

    fun observeSsoRequest(): StateFlow<SsoConfiguration?> = ssoRequest

    protected abstract fun generateDisplayData()

    protected abstract fun handleSignInResult(result: SignInResult)

    protected fun loadSsoConfigurations() {
        viewModelScope.launch {
            // Any failure leaves an empty list, so the form is simply rebuilt without SSO
            // configurations.
            ssoConfigurations = runCatching { getAuthDisplayDataUseCase.getSsoConfigurations() }.getOrDefault(listOf())
            generateDisplayData()
        }
    }

    fun handleInput(input: InputData) {
        values[input.data.id] = input.text
        // Clears only the edited field's errors; for example [BLANK_EMAIL, BLANK_PASSWORD] becomes
        // [BLANK_PASSWORD] after typing in "email". This needs input ids to equal
        // AuthFieldErrorType.field strings.
        inputValidationErrors = inputValidationErrors.filterNot { it.field == input.data.id }
        generateDisplayData()
    }

    open fun handleButtonClick(button: AuthButtonData) {
        when (button.type) {
            // Matched by enum name, so the GOOGLE button needs a configuration whose type is named
            // GOOGLE; with none loaded the value is null and nothing starts. A StateFlow ignores
            // an equal value, so tapping the same button again starts nothing until
            // resetEventStates clears it.
            AuthButtonType.GOOGLE, AuthButtonType.MICROSOFT ->
                ssoRequest.value = ssoConfigurations.firstOrNull { it.type.name == button.type.name }
            else -> signIn()
        }
    }

    fun handleSsoResult(ssoResultData: SsoResultData) {
        // Set before the call; the result action clears it on both outcomes.
        showLoading.value = true
        signInUseCase.signInWithSso(ssoResultData, signInResultAction())
    }

    fun handleForgotPassword() {
        // An empty e-mail is still a non-null value, so reset navigation fires even with nothing
        // typed.
        toResetPassword.value = values[EMAIL].orEmpty()
    }

    override fun resetEventStates() {
        toResetPassword.value = null
        ssoRequest.value = null
    }

    /**
     * Checks the fields first: with an error nothing is sent and the fields show it.
     */
    protected fun validate(vararg checks: AuthFieldErrorType?): Boolean {
        // For example, validate(null, BLANK_PASSWORD) leaves [BLANK_PASSWORD] and returns false.
        inputValidationErrors = checks.filterNotNull()
        generateDisplayData()
        return inputValidationErrors.isEmpty()
    }

    private fun signIn() {
        if (showLoading.value) return
        val email = values[EMAIL].orEmpty()
        val password = values[PASSWORD].orEmpty()
        if (!validate(authInputValidator.validateEmail(email), authInputValidator.validatePassword(password))) return
        showLoading.value = true
        signInUseCase.signIn(email, password, signInResultAction())
    }

    protected fun signInResultAction() = ResultAction<SignInResult>(
        onSuccess = { result ->
            showLoading.value = false
            handleSignInResult(result)
        },
        onError = { exception ->
            showLoading.value = false
            postErrorMessage(exception.message ?: "")
        },
    )
}
