/*
 * Drives the sign-in and sign-up screen on top of SignInViewModel's shared values, validation and
 * SSO. One flag picks which form generateDisplayData builds; switching clears field errors but
 * keeps typed values. Sign-up is handled here and other buttons fall through to the base class,
 * while a 409 from sign-up opens an account-exists dialog instead of an error. Navigation is
 * exposed as flows the activity watches, and resetEventStates returns them to their empty values
 * so they can fire again.
 */
package com.ixroro.auth

import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthButtonType
import com.ixroro.models.auth.AuthTextActionData
import com.ixroro.models.auth.AuthTextActionType
import com.ixroro.models.auth.AuthenticationResult
import com.ixroro.models.auth.SignInResult
import com.ixroro.network.error.AppNetworkError
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase.Companion.EMAIL
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase.Companion.NAME
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase.Companion.PASSWORD
import com.ixroro.repositories.auth.SignInUseCase
import com.ixroro.utils.BasePrefManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Sign in and sign up. The screen ends with an AuthenticationResult: complete, skipped (back), or
 * the outcome of the registration that a new sign-in may still need.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    getAuthDisplayDataUseCase: GetAuthDisplayDataUseCase,
    signInUseCase: SignInUseCase,
    authInputValidator: AuthInputValidator,
    private val prefManager: BasePrefManager,
) : SignInViewModel(getAuthDisplayDataUseCase, signInUseCase, authInputValidator) {
    /**
     * Chooses between the sign-up and sign-in forms; the screen starts on sign-in.
     */
    private var isSignUp = false
    private var allowChangeEvent = true

    /**
     * An empty DialogDisplayData means no dialog is showing.
     */
    private val accountExistsDialogData = MutableStateFlow(DialogDisplayData())
    /**
     * Null means stay; a base URL means open registration for it.
     */
    private val toRegistration = MutableStateFlow<String?>(null)
    private val toEventSelection = MutableStateFlow(false)
    private val toSupport = MutableStateFlow(false)
    /**
     * Stays null until the screen should end; the activity turns the value into its result code
     * and finishes.
     */
    private val authenticationResult = MutableStateFlow<AuthenticationResult?>(null)

    fun observeAccountExistsDialogData(): StateFlow<DialogDisplayData> = accountExistsDialogData

    fun observeToRegistration(): StateFlow<String?> = toRegistration

    fun observeToEventSelection(): StateFlow<Boolean> = toEventSelection

    fun observeToSupport(): StateFlow<Boolean> = toSupport

    fun observeAuthenticationResult(): StateFlow<AuthenticationResult?> = authenticationResult

    /**
     * Must run before the form is useful: it builds the form at once with the current SSO list,
     * empty on first use, then again when loadSsoConfigurations finishes.
     */
    fun supplyData(allowChangeEvent: Boolean) {
        this.allowChangeEvent = allowChangeEvent
        generateDisplayData()
        loadSsoConfigurations()
    }

    override fun handleButtonClick(button: AuthButtonData) {
        // Only sign-up is handled here; sign-in and SSO buttons go to SignInViewModel.
        if (button.type != AuthButtonType.SIGN_UP) return super.handleButtonClick(button)
        // Ignores taps while a request runs, so one tap sends one sign-up.
        if (showLoading.value) return
        val name = values[NAME].orEmpty()
        val email = values[EMAIL].orEmpty()
        val password = values[PASSWORD].orEmpty()
        // All three checks are evaluated before validate runs, so every bad field shows its error
        // at once.
        if (!validate(
                authInputValidator.validateName(name),
                authInputValidator.validateEmail(email),
                authInputValidator.validatePassword(password),
            )
        ) return
        // Cleared by the base result action on success or error, or by the 409 branch below.
        showLoading.value = true
        signInUseCase.signUp(name, email, password, signInResultAction(onAccountExists = {
            accountExistsDialogData.value = DialogDisplayData(
                id = DialogId.ACCOUNT_EXISTS,
                title = "Account exists",
                message = "An account with $email already exists.",
                positiveButtonText = "Sign in",
                neutralButtonText = "Reset password",
                negativeButtonText = "Cancel",
            )
        }))
    }

    fun handleTextAction(action: AuthTextActionData) {
        when (action.type) {
            AuthTextActionType.FORGOT_PASSWORD -> handleForgotPassword()
            // Both switch actions just flip the current mode; for example SWITCH_TO_SIGN_IN on the
            // sign-up form calls switchMode(false).
            AuthTextActionType.SWITCH_TO_SIGN_UP, AuthTextActionType.SWITCH_TO_SIGN_IN -> switchMode(!isSignUp)
            AuthTextActionType.CHANGE_EVENT -> toEventSelection.value = true
            AuthTextActionType.SUPPORT -> toSupport.value = true
        }
    }

    /**
     * The account-exists dialog: its positive button signs in with that e-mail.
     */
    fun handleDialogPositiveButton() {
        handleDismissDialog()
        // switchMode leaves values alone, so the e-mail typed for sign-up is already in the
        // sign-in form.
        switchMode(signUp = false)
    }

    fun handleDialogNeutralButton() {
        handleDismissDialog()
        // Dismiss first, then start the reset with the e-mail currently in values.
        handleForgotPassword()
    }

    fun handleDismissDialog() {
        accountExistsDialogData.value = DialogDisplayData()
    }

    fun handleBackPress() {
        authenticationResult.value = AuthenticationResult.AUTHENTICATION_SKIPPED
    }

    fun handleRegistrationResult(result: AuthenticationResult) {
        // Registration's own outcome, whether complete, skipped or canceled, becomes this screen's
        // result unchanged.
        authenticationResult.value = result
    }

    override fun resetEventStates() {
        super.resetEventStates()
        toRegistration.value = null
        toEventSelection.value = false
        toSupport.value = false
    }

    /**
     * Called after every input, check and mode switch, so the form always reflects values, errors,
     * the SSO list and allowChangeEvent.
     */
    override fun generateDisplayData() {
        displayData.value = if (isSignUp) {
            getAuthDisplayDataUseCase.getSignUpDisplayData(values, inputValidationErrors, ssoConfigurations, allowChangeEvent)
        } else {
            getAuthDisplayDataUseCase.getSignInDisplayData(values, inputValidationErrors, ssoConfigurations, allowChangeEvent)
        }
    }

    override fun handleSignInResult(result: SignInResult) {
        // A new account that still needs registration goes there for the current base URL; any
        // other result ends the screen as complete.
        if (result == SignInResult.REQUIRES_REGISTRATION) {
            toRegistration.value = prefManager.currentBaseUrl
        } else {
            authenticationResult.value = AuthenticationResult.AUTHENTICATION_COMPLETE
        }
    }

    private fun switchMode(signUp: Boolean) {
        isSignUp = signUp
        // Errors of the old form are dropped so the new one starts clean; typed values stay.
        inputValidationErrors = listOf()
        generateDisplayData()
    }

    /**
     * Wraps the base action: success and all errors other than a 409 pass through unchanged via
     * postNext and postError.
     */
    private fun signInResultAction(onAccountExists: () -> Unit) = signInResultAction().let { action ->
        ResultAction<SignInResult>(
            onSuccess = { action.postNext(it) },
            onError = { error ->
                if (error is AppNetworkError.NetworkError && error.code == 409) {
                    // HTTP 409 Conflict from sign-up is shown as the account-exists dialog; the
                    // base action is bypassed, so loading must be cleared here.
                    showLoading.value = false
                    onAccountExists()
                } else {
                    action.postError(error)
                }
            },
        )
    }
}
