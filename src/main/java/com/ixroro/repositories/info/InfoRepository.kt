package com.ixroro.repositories.info

import com.ixroro.models.info.InfoOptionAction
import com.ixroro.models.info.InfoOptionDisplayData
import com.ixroro.models.user.UserType
import com.ixroro.network.info.InfoApi
import com.ixroro.network.info.NetworkCustomPage
import com.ixroro.network.info.NetworkNotification
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbEventConfig
import com.ixroro.repositories.preferences.UserPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chosen event's stored settings and roles, and its custom pages and notifications from the
 * backend.
 */
class InfoRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val database: Database,
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    suspend fun getEventConfig(): DbEventConfig? = withContext(Dispatchers.IO) {
        database.eventConfigQueries.getEventConfig(userPreferencesRepository.getCurrentEventId()).executeAsOneOrNull()
    }

    /** The roles that anyone holds at the chosen event, e.g. "speaker". */
    suspend fun getEventRoles(): Set<String> = withContext(Dispatchers.IO) {
        database.personRoleQueries.getRolesForEvent(userPreferencesRepository.getCurrentEventId()).executeAsList().map { it.role }.toSet()
    }

    suspend fun fetchCustomPages(): List<NetworkCustomPage> = infoApi.fetchCustomPages().result.orEmpty()

    suspend fun fetchNotifications(): List<NetworkNotification> = infoApi.fetchNotifications().result.orEmpty()
}

/** The title the event gives a kind of people, e.g. its textSpeakers. */
fun DbEventConfig?.userTypeTitle(userType: UserType): String = when (userType) {
    UserType.Artist -> this?.textArtists
    UserType.Attendee -> this?.textAttendees
    UserType.Exhibitor -> this?.textExhibitors
    UserType.Moderator -> this?.textModerators
    UserType.Speaker -> this?.textSpeakers
    UserType.Sponsor -> this?.textSponsors
    UserType.Volunteer -> this?.textVolunteers
}?.takeIf { it.isNotBlank() } ?: (userType.role.replaceFirstChar { it.uppercase() } + "s")

/**
 * The Info tab's options from the event's settings: its custom pages, notifications, the session
 * map, the people directories (speakers and sponsors when the event has any, the others as their
 * flags say), the venue map and the event's Twitter link.
 */
fun buildInfoOptions(
    config: DbEventConfig,
    pages: List<NetworkCustomPage>,
    roles: Set<String>,
    showNotifications: Boolean,
): List<InfoOptionDisplayData> = buildList {
    if (config.enableCustomPage == true) {
        pages.forEach { add(InfoOptionDisplayData(it.title.orEmpty(), "icon_info", action = InfoOptionAction.CustomPage(it.id.orEmpty()))) }
    }
    if (showNotifications) add(InfoOptionDisplayData("Notifications", "icon_notification", action = InfoOptionAction.Notifications))
    if (config.enableGeoMap == true) add(InfoOptionDisplayData("Map", "icon_map", action = InfoOptionAction.SessionMap))
    listOf(
        UserType.Speaker to ("speaker" in roles),
        UserType.Sponsor to ("sponsor" in roles),
        UserType.Attendee to (config.enableAttendees == true && config.enableDirectoryAttendees == true),
        UserType.Artist to (config.enableDirectoryArtists == true),
        UserType.Exhibitor to (config.enableDirectoryExhibitors == true),
        UserType.Volunteer to (config.enableDirectoryVolunteers == true),
    ).filter { it.second }.forEach { (type, _) ->
        add(InfoOptionDisplayData(config.userTypeTitle(type), "icon_account", action = InfoOptionAction.UserList(type)))
    }
    if (config.enableMap == true && !config.fileMapUrl.isNullOrBlank()) {
        add(InfoOptionDisplayData("Venue Map", "icon_map", action = InfoOptionAction.VenueMap(config.fileMapUrl)))
    }
    if (config.enableTwitter == true && !config.twitterHandle.isNullOrBlank()) {
        add(InfoOptionDisplayData("Twitter", "icon_link", action = InfoOptionAction.Url("https://twitter.com/${config.twitterHandle}")))
    }
}
