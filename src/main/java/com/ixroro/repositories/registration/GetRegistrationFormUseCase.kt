package com.ixroro.repositories.registration

import androidx.core.net.toUri
import com.ixroro.network.auth.AuthApi
import com.ixroro.repositories.ResultAction
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The event's registration form: its address with a fresh web view token as "token", which signs
 * the page in as the signed-in user.
 */
class GetRegistrationFormUseCase @Inject constructor(
    private val authApi: AuthApi,
    private val scopeProvider: BaseScopeProvider,
) {
    fun getRegistrationFormUrl(formUrl: String, onComplete: ResultAction<String>) {
        scopeProvider.scope.launch {
            try {
                if (formUrl.isBlank()) error("This event has no registration form.")
                val token = authApi.fetchWebViewAuthToken().result.session_bootstrap_token
                onComplete.postNext(formUrl.toUri().buildUpon().appendQueryParameter("token", token).build().toString())
            } catch (error: Throwable) {
                onComplete.postError(error)
            }
        }
    }
}
