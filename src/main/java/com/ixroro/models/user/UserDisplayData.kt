package com.ixroro.models.user

/** A person as the lists and avatars show them. */
data class UserDisplayData(
    val id: String = "",
    val name: String = "",
    val details: String = "",
    val avatarUrl: String = "",
    val userInitials: String = "",
)
