package com.ixroro.repositories.registration

import com.ixroro.network.user.UserApi
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Once the backend has recorded the registration form: the signed-in user is fetched again, so the
 * stored registration_required is the event's new one, and with importEventData the event's data
 * is imported as well.
 */
class ModifyRegistrationFormUseCase @Inject constructor(
    private val userApi: UserApi,
    private val profileRepository: ProfileRepository,
    private val fetchEventDataUseCase: FetchEventDataUseCase,
    private val scopeProvider: BaseScopeProvider,
) {
    fun completeRegistration(baseUrl: String, importEventData: Boolean, onComplete: ResultAction<Unit>) {
        scopeProvider.scope.launch {
            try {
                userApi.fetchUser().result?.let { profileRepository.saveUser(it) }
                if (importEventData) fetchEventDataUseCase.startInitialDataImport(baseUrl, onComplete)
                else onComplete.postNext(Unit)
            } catch (error: Throwable) {
                onComplete.postError(error)
            }
        }
    }
}
