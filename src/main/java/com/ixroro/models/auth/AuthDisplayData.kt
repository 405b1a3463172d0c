package com.ixroro.models.auth

import com.ixroro.models.app.LinkTextData
import com.ixroro.models.form.InputFieldData
import com.ixroro.models.form.InputFieldTextData

/**
 * What a sign-in, sign-up, reset or event sign-in screen shows.
 */
data class AuthDisplayData(
    val bannerUrl: String = "",
    val headerText: String = "",
    val subHeaderText: LinkTextData = LinkTextData(),
    val inputHeaderText: String = "",
    val inputs: List<InputFieldData> = listOf(),
    val termsText: LinkTextData = LinkTextData(),
    val buttons: List<AuthButtonData> = listOf(),
    val textActions: List<AuthTextActionData> = listOf(),
)

data class AuthButtonData(
    val type: AuthButtonType = AuthButtonType.SIGN_IN,
    val icon: String = "",
    val text: String = "",
) {
    fun isSsoButton(): Boolean = type == AuthButtonType.GOOGLE || type == AuthButtonType.MICROSOFT
}

enum class AuthButtonType { SIGN_IN, SIGN_UP, SUBMIT, GOOGLE, MICROSOFT }

data class AuthTextActionData(
    val type: AuthTextActionType = AuthTextActionType.SUPPORT,
    val text: String = "",
)

enum class AuthTextActionType { FORGOT_PASSWORD, SWITCH_TO_SIGN_UP, SWITCH_TO_SIGN_IN, CHANGE_EVENT, SUPPORT }

/**
 * An edit of an input field: the field, its new text, and whether Done was pressed.
 */
data class InputData(
    val data: InputFieldTextData,
    val text: String,
    val isDone: Boolean,
)
