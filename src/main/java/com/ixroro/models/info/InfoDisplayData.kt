/*
 * Models the Info tab: its rows, what a tap on each row does, and the custom page a row can open.
 */
package com.ixroro.models.info

import com.ixroro.models.event.EventBannerData
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.user.UserType

/**
 * One row of the Info tab: its name, the drawable named by iconName, and where a tap goes.
 */
data class InfoOptionDisplayData(
    val name: String = "",
    val iconName: String = "",
    val showIndicator: Boolean = false,
    val action: InfoOptionAction = InfoOptionAction.Notifications,
)

/**
 * Each action carries what its screen needs, such as a page id, a user type or a URL;
 * Notifications and SessionMap carry nothing.
 */
sealed class InfoOptionAction {
    data class CustomPage(val pageId: String) : InfoOptionAction()
    data object Notifications : InfoOptionAction()
    data object SessionMap : InfoOptionAction()
    data class UserList(val userType: UserType) : InfoOptionAction()
    data class VenueMap(val url: String) : InfoOptionAction()
    data class Url(val url: String) : InfoOptionAction()
}

/**
 * A custom page: its toolbar, the event banner and the page's HTML.
 */
data class CustomPageDisplayData(
    val toolbarData: ToolbarData = ToolbarData(),
    val eventBannerData: EventBannerData = EventBannerData(),
    val htmlContent: String = "",
)
