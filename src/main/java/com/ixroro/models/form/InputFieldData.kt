package com.ixroro.models.form

sealed class InputFieldData

data class InputFieldTextData(
    val id: String = "",
    val currentText: String = "",
    val hint: String = "",
    val errorText: String = "",
    val type: InputFieldType = InputFieldType.TEXT,
) : InputFieldData()

enum class InputFieldType { TEXT, EMAIL, PASSWORD }
