package com.ixroro.repositories.config

import com.ixroro.persistence.Database
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Forgets the chosen event: its rows go and no event is chosen any more.
 */
class DeleteEventConfigUseCase @Inject constructor(
    private val database: Database,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val scopeProvider: BaseScopeProvider,
) {
    fun deleteEventConfig(onComplete: ResultAction<Unit>) {
        scopeProvider.scope.launch {
            try {
                val eventId = userPreferencesRepository.getCurrentEventId()
                database.transaction {
                    database.deleteEventRows(eventId)
                    database.userPreferencesQueries.setCurrentEventId(null)
                }
                onComplete.postNext(Unit)
            } catch (error: Throwable) {
                onComplete.postError(error)
            }
        }
    }
}

/**
 * Deletes what the event import writes for one event. People go only when no other event has them.
 */
internal fun Database.deleteEventRows(eventId: String) = transaction {
    personQueries.deleteForEvent(eventId)
    personRoleQueries.deleteForEvent(eventId)
    sessionQueries.deleteForEvent(eventId)
    eventConfigQueries.deleteForEvent(eventId)
    userSessionQueries.deleteForEvent(eventId)
    mapQueries.deleteForEvent(eventId)
    notificationTopicQueries.deleteForEvent(eventId)
    ssoConfigurationsQueries.deleteAll()
}
