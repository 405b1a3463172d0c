/*
 * Form field models. Text fields and avatar fields share the sealed InputFieldData, and a text
 * edit is reported as an InputFieldTextUpdateData.
 */
package com.ixroro.models.form

import com.ixroro.models.user.UserDisplayData

sealed class InputFieldData

data class InputFieldTextData(
    val id: String = "",
    val currentText: String = "",
    val hint: String = "",
    val errorText: String = "",
    val type: InputFieldType = InputFieldType.TEXT,
) : InputFieldData()

/**
 * Tells a text field which kind of input it takes: plain text, e-mail or password.
 */
enum class InputFieldType { TEXT, EMAIL, PASSWORD }

/** The avatar row of a form; a tap asks for a new image. */
data class InputFieldAvatarData(
    val id: String = "",
    val hint: String = "",
    val currentData: UserDisplayData = UserDisplayData(),
) : InputFieldData()

sealed class InputFieldUpdateData

/**
 * id names the edited field, and value is its new text.
 */
data class InputFieldTextUpdateData(val id: String, val value: String) : InputFieldUpdateData()
