/*
 * selectEvent switches the stored base URL and current event id, clears the passwall token, then
 * posts the step that getNextStep chooses. getNextStep reads only the item and the sign-in state,
 * so it can also be called without selecting the event.
 */
package com.ixroro.repositories.event

import com.ixroro.models.auth.SignInResult
import com.ixroro.models.event.EventSearchItem
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Makes a found event the chosen one and tells how the user gets in: through the event's
 * passcode or invite screen, by signing in, by registering, or straight away.
 */
class SelectEventUseCase @Inject constructor(
    private val prefManager: BasePrefManager,
    private val profileRepository: ProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val scopeProvider: BaseScopeProvider,
) {
    fun selectEvent(eventItem: EventSearchItem, onComplete: ResultAction<SignInResult>) {
        scopeProvider.scope.launch {
            prefManager.currentBaseUrl = eventItem.baseUrl
            // Cleared on every selection, so a passwall must be passed again even when the same
            // event is chosen.
            prefManager.passwallToken = ""
            userPreferencesRepository.setCurrentEventId(eventItem.id)
            onComplete.postNext(getNextStep(eventItem))
        }
    }

    /**
     * The rules are checked in order and the first match wins. E.g. an event that needs both a
     * passwall and registration gives REQUIRES_EVENT_AUTH. requiresAuth counts only when there is
     * no token, and registration is asked even of users who are not signed in when auth is not
     * required.
     */
    fun getNextStep(eventItem: EventSearchItem): SignInResult = with(eventItem.eventPrivacy) {
        when {
            requiresPasswall || inviteOnly -> SignInResult.REQUIRES_EVENT_AUTH
            requiresAuth && !profileRepository.isSignedIn() -> SignInResult.REQUIRES_AUTH
            requiresRegistration -> SignInResult.REQUIRES_REGISTRATION
            else -> SignInResult.SIGNED_IN
        }
    }
}
