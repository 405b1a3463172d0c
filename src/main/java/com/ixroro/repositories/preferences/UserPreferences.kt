package com.ixroro.repositories.preferences

import com.ixroro.persistence.Database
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

class GetUserPreferencesUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    suspend fun getCurrentEventId(): String = userPreferencesRepository.getCurrentEventId()
}
