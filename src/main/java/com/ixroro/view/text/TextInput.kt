/*
 * Renders a themed outlined text field from an InputFieldTextData and reports both edits and
 * submission through the single inputAction callback. Each keystroke sends the new text with
 * false, and the keyboard Done action sends data.currentText with true. The field type selects
 * masking and keyboard layout, while isFinalInput chooses between the Done and Next IME actions.
 * The caller owns the text: the field only shows data.currentText, so inputAction must store each
 * edit and recompose with new data or typing has no effect.
 */
package com.ixroro.view.text

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.form.InputFieldType
import com.ixroro.utils.ModelProvider
import com.ixroro.view.styling.AppColor

@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    data: InputFieldTextData,
    useLightTheme: Boolean = false,
    isFinalInput: Boolean,
    inputAction: (String, Boolean) -> Unit
) {
    val textColor = if (useLightTheme) AppColor.textLightDefault else AppColor.textDarkDefault
    // The false flag lets the caller tell ordinary typing apart from a submit.
    val updateInputAction = { input: String -> inputAction(input, false) }
    // The lambda captures the data from this composition, so Done submits the last text the caller
    // stored, not a pending keystroke.
    val performAction = { inputAction(data.currentText, true) }
    OutlinedTextField(
        value = data.currentText,
        onValueChange = updateInputAction,
        modifier = modifier,
        textStyle = LocalTextStyle.current.copy(color = textColor),
        label = { Text(text = data.hint, color = textColor) },
        isError = data.errorText.isNotBlank(),
        supportingText = {
            if (data.errorText.isNotBlank()) {
                // A blank error text both clears the error state and removes the supporting line.
                Text(text = data.errorText, color = textColor)
            }
        },
        singleLine = false,
        visualTransformation = when (data.type) {
            // Only PASSWORD fields are masked; EMAIL and other types show plain text.
            InputFieldType.PASSWORD -> PasswordVisualTransformation()
            else -> VisualTransformation.None
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = when (data.type) {
                InputFieldType.EMAIL -> KeyboardType.Email
                InputFieldType.PASSWORD -> KeyboardType.Password
                else -> KeyboardType.Text
            },
            imeAction = if (isFinalInput) ImeAction.Done else ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onDone = { performAction() }),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            errorTextColor = textColor,
            cursorColor = textColor,
            errorCursorColor = textColor,
            focusedBorderColor = AppColor.inputAccent,
            unfocusedBorderColor = if (useLightTheme) AppColor.inputBorderLight else AppColor.inputBorder,
            errorBorderColor = AppColor.textError,
            focusedLabelColor = textColor,
            unfocusedLabelColor = textColor,
            errorLabelColor = textColor
        )
    )
}
@Composable
@Preview(showBackground = true)
private fun TextInput_Preview() {
    // first() throws if ModelProvider returns an empty list.
    val data = ModelProvider.provideInputFieldData().first()
    // The callback ignores input, so text in the preview never changes.
    TextInput(data = data, useLightTheme = false, isFinalInput = false) { _, _ ->

    }
}
