/*
 * Runs the profile update, sign-out and account-delete calls in the provider's scope and reports
 * each through a ResultAction: success with the block's value, error with anything it throws.
 */
package com.ixroro.repositories.user

import com.ixroro.models.auth.User
import com.ixroro.network.auth.AuthApi
import com.ixroro.network.base.NetworkResponse
import com.ixroro.network.user.NetworkUser
import com.ixroro.network.user.UserApi
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Changes the signed-in user's profile.
 */
class ModifyUserUseCase @Inject constructor(
    private val userApi: UserApi,
    private val authApi: AuthApi,
    private val profileRepository: ProfileRepository,
    private val scopeProvider: BaseScopeProvider,
) {
    /** Sends the update (only the fields it names change) and stores the user it answers with. */
    fun updateUser(update: suspend UserApi.() -> NetworkResponse<NetworkUser>, resultAction: ResultAction<User>) {
        launch(resultAction) {
            // A missing result throws through error() and so reaches postError. Otherwise the
            // stored user is read back and returned, and a null there also throws.
            profileRepository.saveUser(userApi.update().result ?: error("The profile was not saved."))
            profileRepository.getUser()!!
        }
    }

    /** Signs out at the backend, then forgets the stored user. */
    fun signOut(resultAction: ResultAction<Unit>) = launch(resultAction) {
        // The backend call comes first; if it throws, the stored user is kept.
        authApi.signOut()
        profileRepository.signOut()
    }

    fun sendAccountDeleteEmail(resultAction: ResultAction<Unit>) = launch(resultAction) { userApi.sendAccountDeleteEmail() }

    private fun <T> launch(resultAction: ResultAction<T>, block: suspend () -> T) {
        scopeProvider.scope.launch {
            try {
                resultAction.postSuccess(block())
            } catch (error: Throwable) {
                resultAction.postError(error)
            }
        }
    }
}
