/*
 * Adds or removes one person-role row per call, on the IO dispatcher. Each row is keyed by the
 * event, session, person and role taken from a PersonRole.
 */
package com.ixroro.repositories.person.role

import com.ixroro.models.user.PersonRole
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbPersonRole
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * People's roles in sessions, in the database.
 */
class PersonRoleRepository @Inject constructor(private val database: Database) {
    suspend fun savePersonRole(personRole: PersonRole) = withContext(Dispatchers.IO) {
        with(personRole) {
            database.personRoleQueries.insert(DbPersonRole(eventId, sessionId, personId, role, customOrder, level))
        }
    }

    /**
     * customOrder and level play no part in matching; only the four key fields choose the row.
     */
    suspend fun deleteForPersonForRoleForSession(personRole: PersonRole) = withContext(Dispatchers.IO) {
        with(personRole) { database.personRoleQueries.delete(eventId, sessionId, personId, role) }
    }
}
