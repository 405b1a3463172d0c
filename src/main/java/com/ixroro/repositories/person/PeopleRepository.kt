/*
 * Reads the current event's people from the database and shapes them for lists. getPeople either
 * queries by role for the whole event or walks a session's role rows. displayName and
 * toUserDisplayData build the name, initials and subtitle that are shown.
 */
package com.ixroro.repositories.person

import com.ixroro.models.user.UserDisplayData
import com.ixroro.models.user.UserType
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbPerson
import com.ixroro.repositories.preferences.UserPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chosen event's people, as the import stored them.
 */
class PeopleRepository @Inject constructor(
    private val database: Database,
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    /** The people of a kind at the event, or in one session when sessionId is not blank, by name. */
    suspend fun getPeople(userType: UserType, sessionId: String): List<DbPerson> = withContext(Dispatchers.IO) {
        val eventId = userPreferencesRepository.getCurrentEventId()
        if (sessionId.isBlank()) {
            database.personQueries.getPeopleForRole(eventId, userType.role).executeAsList()
        } else {
            // Makes one extra query per matching role row. A person whose row is missing is
            // dropped by mapNotNull, and the order follows the role rows.
            database.personRoleQueries.getRolesForSession(eventId, sessionId).executeAsList()
                .filter { it.role == userType.role }
                .mapNotNull { database.personQueries.getPerson(it.personId).executeAsOneOrNull() }
        }
    }

    suspend fun getPerson(id: String): DbPerson? = withContext(Dispatchers.IO) {
        database.personQueries.getPerson(id).executeAsOneOrNull()
    }
}

/**
 * Falls back to the first and last name joined by a space, e.g. a null name, "Ada" and a null last
 * name give "Ada". With all three null the result is empty.
 */
val DbPerson.displayName: String
    get() = name?.takeIf { it.isNotBlank() } ?: listOfNotNull(firstName, lastName).joinToString(" ").trim()

/**
 * Initials come from the first letter of up to two words of the display name, e.g. "mary ann lee"
 * gives "MA". info joins the non-blank position and company, e.g. "Lead" with a blank company
 * gives "Lead".
 */
fun DbPerson.toUserDisplayData() = UserDisplayData(
    id = id,
    name = displayName,
    avatarUrl = avatarUrl.orEmpty(),
    userInitials = displayName.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() },
    info = listOf(position, company).filterNot { it.isNullOrBlank() }.joinToString(", "),
)
