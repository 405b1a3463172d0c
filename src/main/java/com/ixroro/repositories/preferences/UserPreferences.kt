package com.ixroro.repositories.preferences

import com.ixroro.persistence.Database
import com.ixroro.repositories.config.BaseGetEventConfigUseCase
import com.ixroro.repositories.config.EventConfigRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.utils.BasePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the user chose and who is signed in, kept in the database.
 */
@Singleton
class UserPreferencesRepository @Inject constructor(private val database: Database) {
    private val queries get() = database.userPreferencesQueries

    suspend fun getCurrentEventId(): String = withContext(Dispatchers.IO) {
        queries.getCurrentEventId().executeAsOneOrNull()?.currentEventId.orEmpty()
    }

    suspend fun getCurrentUserId(): String = withContext(Dispatchers.IO) {
        queries.getCurrentUserId().executeAsOneOrNull()?.currentUserId.orEmpty()
    }

    suspend fun getPreviousEventId(): String = withContext(Dispatchers.IO) {
        queries.getPreviousEventId().executeAsOneOrNull()?.previousEventId.orEmpty()
    }

    suspend fun setCurrentEventId(eventId: String) = withContext(Dispatchers.IO) {
        val current = getCurrentEventId()
        if (current.isNotBlank() && current != eventId) queries.setPreviousEventId(current)
        queries.setCurrentEventId(eventId)
    }

    suspend fun setCurrentUserId(userId: String) = withContext(Dispatchers.IO) {
        queries.setCurrentUserId(userId)
    }
}

/**
 * What the app's start needs to know: the chosen event, whether its data is there, and whether the
 * signed-in user still has to register for it.
 */
class GetUserPreferencesUseCase @Inject constructor(
    override val userPreferencesRepository: UserPreferencesRepository,
    override val eventConfigRepository: EventConfigRepository,
    private val profileRepository: ProfileRepository,
    private val prefManager: BasePrefManager,
) : BaseGetEventConfigUseCase {
    suspend fun getCurrentEventId(): String = userPreferencesRepository.getCurrentEventId()

    fun getCurrentBaseUrl(): String = prefManager.currentBaseUrl

    /**
     * The signed-in user still has to register for the chosen event (as sign-in reported it).
     */
    fun isRegistrationRequired(): Boolean = profileRepository.getUser()?.registrationRequired == true
}
