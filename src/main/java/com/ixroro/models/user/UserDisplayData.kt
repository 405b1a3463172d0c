package com.ixroro.models.user

/**
 * A person as the people list, the profile and the session roles show them; info is the line
 * under the name (position and company).
 */
data class UserDisplayData(
    val id: String = "",
    val name: String = "",
    val avatarUrl: String = "",
    val userInitials: String = "",
    val info: String = "",
)

sealed class UserListItemData {
    data class UserItemData(val displayData: UserDisplayData = UserDisplayData()) : UserListItemData()
}
