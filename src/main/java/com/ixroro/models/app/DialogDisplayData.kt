/*
 * A dialog's id, title, message, three button texts and style. Every field has a default, so
 * DialogDisplayData() is the no-dialog value.
 */
package com.ixroro.models.app

/**
 * A dialog to show; the UNKNOWN id means no dialog.
 */
data class DialogDisplayData(
    val id: DialogId = DialogId.UNKNOWN,
    val title: String = "",
    val message: String = "",
    val positiveButtonText: String = "",
    val neutralButtonText: String = "",
    val negativeButtonText: String = "",
    val style: DialogStyle = DialogStyle.PRIMARY,
)

/**
 * UNKNOWN is the default id and means no dialog is shown.
 */
enum class DialogId { UNKNOWN, ACCOUNT_EXISTS, RESET_PASSWORD_SENT, SESSION_FEEDBACK, SIGN_OUT, DELETE_ACCOUNT }

enum class DialogStyle { PRIMARY, DESTRUCTIVE }
