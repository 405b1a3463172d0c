/*
 * Checks the pure rules behind the Info tab, the people search and the notification list by
 * calling them directly on hand-made data. buildInfoOptions turns an event config, its custom
 * pages, the user's roles and a notifications switch into named rows. The names helper fixes a
 * single custom page, so only the config, roles and switch change from one assertion to the next.
 */
package com.ixroro.info

import com.ixroro.models.user.UserDisplayData
import com.ixroro.network.info.NetworkCustomPage
import com.ixroro.network.info.NetworkNotification
import com.ixroro.notification.list.notificationsEmptyMessage
import com.ixroro.notification.list.toNotificationListData
import com.ixroro.persistence.DbEventConfig
import com.ixroro.repositories.info.buildInfoOptions
import com.ixroro.user.list.filterUsersByName
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules under the Info tab, the people search and the notification list. */
class InfoRulesTest {
    /**
     * Reflection passes the id followed by nulls for the other constructor arguments, which leaves
     * every enable flag off; each check then turns flags on through copy().
     */
    private val noFlags = DbEventConfig::class.java.constructors.first().newInstance("e1", *arrayOfNulls(76)) as DbEventConfig

    private fun names(config: DbEventConfig, roles: Set<String> = setOf(), notifications: Boolean = false) =
        buildInfoOptions(config, listOf(NetworkCustomPage("pg1", "Wi-Fi")), roles, notifications).map { it.name }

    @Test
    fun theOptionsFollowTheEventsFlags() {
        assertEquals(listOf<String>(), names(noFlags))
        // With no flags set, the speaker role still adds a Speakers row and the notifications
        // switch adds a Notifications row ahead of it. The attendee role adds nothing.
        assertEquals(listOf("Notifications", "Speakers"), names(noFlags, setOf("speaker", "attendee"), notifications = true))
        val all = noFlags.copy(
            enableCustomPage = true, enableGeoMap = true, enableAttendees = true, enableDirectoryAttendees = true,
            enableDirectoryExhibitors = true, textExhibitors = "Booths", enableMap = true, fileMapUrl = "https://m.example",
            enableTwitter = true, twitterHandle = "summit",
        )
        // textExhibitors renames the exhibitor directory row, and the sponsor role adds Sponsors.
        // The rows must come out in this fixed order, whatever order the flags are set in.
        assertEquals(listOf("Wi-Fi", "Map", "Sponsors", "Attendees", "Booths", "Venue Map", "Twitter"), names(all, setOf("sponsor")))
        // Only enableGeoMap and enableDirectoryAttendees stay on here, and no roles are passed. A
        // single Map row results, so enableDirectoryAttendees alone gives no Attendees row.
        assertEquals(listOf("Map"), names(all.copy(enableCustomPage = false, enableAttendees = false, enableDirectoryExhibitors = false, enableMap = false, enableTwitter = false)))
    }

    @Test
    fun thePeopleSearchMatchesAnyPartOfTheNameWhateverItsCase() {
        val people = listOf(UserDisplayData(name = "Maya Chen"), UserDisplayData(name = "Tom Berg"))
        // The query matches inside the name whatever its case. An empty query keeps the whole
        // list, and a query that matches nobody gives an empty list.
        assertEquals(listOf("Tom Berg"), filterUsersByName(people, " berg").map { it.name })
        assertEquals(people, filterUsersByName(people, ""))
        assertEquals(listOf<UserDisplayData>(), filterUsersByName(people, "zoe"))
    }

    @Test
    fun noNotificationsShowTheEmptyMessage() {
        assertEquals("There are no notifications yet.", notificationsEmptyMessage(listOf()))
        val list = toNotificationListData(listOf(NetworkNotification("a", "Old", created = 1), NetworkNotification("b", "New", created = 2)), "UTC")
        // The list comes back newest first by created: 2 before 1. Once it is non-empty, the empty
        // message is an empty string.
        assertEquals(listOf("New", "Old"), list.map { it.notification.title })
        assertEquals("", notificationsEmptyMessage(list))
    }
}
