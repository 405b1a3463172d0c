package com.ixroro.models.user

/**
 * A person as a row or header shows them: name, avatar and the initials shown without one.
 */
data class UserDisplayData(
    val name: String = "",
    val avatarUrl: String = "",
    val userInitials: String = "",
)
