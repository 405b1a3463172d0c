package com.ixroro.models.profile

import com.ixroro.models.user.UserDisplayData

/**
 * The My account page: the signed-in user's header over sections of rows.
 */
data class ProfileDisplayData(
    val userDisplayData: UserDisplayData = UserDisplayData(),
    val sectionsData: List<ProfileSectionData> = listOf(),
)

data class ProfileSectionData(
    val sectionHeader: String = "",
    val sectionData: List<ProfileButtonData> = listOf(),
)

/**
 * One row; a blank icon name or subtitle leaves that part out, and showToggle adds a switch.
 */
data class ProfileButtonData(
    val id: ProfileButtonId,
    val title: String,
    val subtitle: String = "",
    val startIconResource: String = "",
    val endIconResource: String = "",
    val showToggle: Boolean = false,
    val isChecked: Boolean = false,
)

enum class ProfileButtonId {
    SIGN_IN, EDIT_PROFILE, PD_REPORT, QR_CODE, EMAIL_ANNOUNCEMENTS, EMAIL_REMINDERS,
    CHANGE_EVENT, REFRESH_DATA, SUPPORT, PRIVACY, SIGN_OUT, DELETE_ACCOUNT
}
