/*
 * Runs each sign-in path on the provider's scope and reports through the caller's ResultAction.
 * The account paths call the auth API and pass the returned user to signedIn, which stores the
 * user and tells whether registration is still needed. The passcode path stores the base URL and
 * token in preferences and decides the result from the event's settings. launch wraps each path,
 * so any error it throws reaches onError instead of the result.
 */
package com.ixroro.repositories.auth

import com.ixroro.models.auth.SignInResult
import com.ixroro.models.auth.SsoResultData
import com.ixroro.network.auth.AuthApi
import com.ixroro.network.config.ConfigApi
import com.ixroro.network.user.NetworkUser
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Gets the user into the chosen event: by e-mail and password, a new account, single sign-on or
 * the event's passcode. Each tells what is still needed (SignInResult).
 */
class SignInUseCase @Inject constructor(
    private val authApi: AuthApi,
    private val configApi: ConfigApi,
    private val profileRepository: ProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val prefManager: BasePrefManager,
    private val scopeProvider: BaseScopeProvider,
) {
    fun signIn(email: String, password: String, onComplete: ResultAction<SignInResult>) = launch(onComplete) {
        // Only the email is trimmed; the password goes as typed, together with the current event
        // id.
        signedIn(authApi.signIn(email.trim(), password, userPreferencesRepository.getCurrentEventId()).result)
    }

    fun signUp(name: String, email: String, password: String, onComplete: ResultAction<SignInResult>) = launch(onComplete) {
        signedIn(authApi.signUp(name.trim(), email.trim(), password).result)
    }

    fun signInWithSso(ssoResultData: SsoResultData, onComplete: ResultAction<SignInResult>) = launch(onComplete) {
        with(ssoResultData) {
            // A blank event id in the single sign-on result falls back to the currently chosen
            // event.
            val event = eventId.ifBlank { userPreferencesRepository.getCurrentEventId() }
            signedIn(authApi.signInWithSso(signInType.service, accessToken, idToken, nonce, appId, event).result)
        }
    }

    /**
     * The passcode is checked at the event's own address; its token then opens the event, whose
     * settings tell whether the user must also sign in or register.
     */
    fun signInWithPasswall(baseUrl: String, passwall: String, onComplete: ResultAction<SignInResult>) = launch(onComplete) {
        prefManager.currentBaseUrl = baseUrl
        // A missing token is stored as empty text, replacing any earlier one.
        prefManager.passwallToken = authApi.validatePasswall(passwall.trim()).result?.passwall_token.orEmpty()
        val config = configApi.fetchEventConfig().result
        // The order of these checks matters. A user who is not signed in, at an event that needs
        // both sign-in and registration, gets REQUIRES_AUTH. Once signed in, the same settings
        // give REQUIRES_REGISTRATION, and a missing config gives SIGNED_IN.
        when {
            (config?.enable_require_sign_in == true || config?.privacy?.requires_auth == true) &&
                !profileRepository.isSignedIn() -> SignInResult.REQUIRES_AUTH
            config?.registration_required == true || config?.privacy?.requires_registration == true ->
                SignInResult.REQUIRES_REGISTRATION
            else -> SignInResult.SIGNED_IN
        }
    }

    fun sendForgotPasswordEmail(baseUrl: String, email: String, onComplete: ResultAction<Unit>) {
        scopeProvider.scope.launch {
            try {
                // A blank base URL keeps the one already stored.
                if (baseUrl.isNotBlank()) prefManager.currentBaseUrl = baseUrl
                authApi.sendForgotPasswordEmail(email.trim())
                onComplete.postNext(Unit)
            } catch (error: Throwable) {
                onComplete.postError(error)
            }
        }
    }

    /**
     * A null user is not saved and counts as SIGNED_IN.
     */
    private suspend fun signedIn(user: NetworkUser?): SignInResult {
        user?.let { profileRepository.saveUser(it) }
        return if (user?.registration_required == true) SignInResult.REQUIRES_REGISTRATION else SignInResult.SIGNED_IN
    }

    /**
     * The value block returns goes to postNext, and any Throwable it throws goes to postError.
     */
    private fun launch(onComplete: ResultAction<SignInResult>, block: suspend () -> SignInResult) {
        scopeProvider.scope.launch {
            try {
                onComplete.postNext(block())
            } catch (error: Throwable) {
                onComplete.postError(error)
            }
        }
    }
}
