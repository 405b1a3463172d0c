/*
 * Renders a modal dialog from a DialogDisplayData: an optional accent-coloured title, an optional
 * message, caller-supplied content, a divider and a right-aligned row of text buttons. DialogView
 * stacks these in one full-width Column on a light Surface, delegating each section to the private
 * Title, Message and ButtonRow helpers. The data's style decides which of the two outer buttons
 * gets the error colour.
 */
package com.ixroro.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogStyle
import com.ixroro.utils.ModelProvider
import com.ixroro.view.buttons.TextButton
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogView(
    data: DialogDisplayData,
    content: @Composable (ColumnScope.() -> Unit),
    dismissAction: () -> Unit,
    positiveButtonAction: () -> Unit = {},
    neutralButtonAction: () -> Unit = {},
    negativeButtonAction: () -> Unit = {}
) {
    // Only onDismissRequest calls dismissAction; the button actions are passed on unchanged and
    // never call it, so closing the dialog after a button click is up to the caller.
    BasicAlertDialog(
        onDismissRequest = dismissAction,
    ) {
        Surface(
            color = AppColor.backgroundLightDefault
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // A title that is empty or only whitespace is skipped entirely, so no empty accent
                // band appears; the message check below works the same way.
                if (data.title.isNotBlank()) {
                    Title(
                        modifier = Modifier.fillMaxWidth(),
                        title = data.title
                    )
                }
                if (data.message.isNotBlank()) {
                    Message(
                        message = data.message
                    )
                }
                // Content is placed between the message and the divider in this ColumnScope, so
                // its children stack vertically under the text.
                content()
                HorizontalDivider(
                    color = AppColor.divider,
                )
                ButtonRow(
                    modifier = Modifier.fillMaxWidth(),
                    data = data,
                    positiveButtonAction = positiveButtonAction,
                    neutralButtonAction = neutralButtonAction,
                    negativeButtonAction = negativeButtonAction
                )
            }
        }
    }
}

@Composable
private fun Title(modifier: Modifier = Modifier, title: String) {
    // Background comes before padding in the modifier chain, so the accent colour also fills the
    // padded area around the text.
    Text(
        text = title,
        modifier = modifier
            .background(AppColor.backgroundAccent)
            .padding(SpacingSize.defaultPadding),
        color = AppColor.textLightDefault
    )
}

@Composable
private fun Message(modifier: Modifier = Modifier, message: String) {
    Text(
        text = message,
        modifier = modifier.padding(SpacingSize.defaultPadding),
        color = AppColor.textDarkDefault
    )
}

@Composable
private fun ButtonRow(
    modifier: Modifier = Modifier,
    data: DialogDisplayData,
    positiveButtonAction: () -> Unit,
    neutralButtonAction: () -> Unit,
    negativeButtonAction: () -> Unit
) {
    // Buttons appear left to right as negative, optional neutral, then positive, pushed to the end
    // edge; the negative and positive buttons are shown even when their text is blank.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End
    ) {
        TextButton(
            modifier = Modifier.padding(SpacingSize.defaultPadding),
            text = data.negativeButtonText,
            color = if (data.style == DialogStyle.PRIMARY) AppColor.textError else AppColor.textButton,
            clickAction = negativeButtonAction
        )
        // Without text the neutral button is left out, and since no colour is passed it uses
        // TextButton's default.
        if (data.neutralButtonText.isNotBlank()) {
            TextButton(
                modifier = Modifier.padding(SpacingSize.defaultPadding),
                text = data.neutralButtonText,
                clickAction = neutralButtonAction
            )
        }
        TextButton(
            modifier = Modifier.padding(SpacingSize.defaultPadding),
            text = data.positiveButtonText,
            color = if (data.style == DialogStyle.PRIMARY) AppColor.textButton else AppColor.textError,
            clickAction = positiveButtonAction
        )
    }
}

/**
 * Previews the dialog with sample data, an empty content column and no-op actions.
 */
@Preview(showBackground = true)
@Composable
private fun DialogView_Preview() {
    val data = ModelProvider.provideDialogDisplayData()
    DialogView(data, content = {
        Column {

        }
    }, dismissAction = {}, positiveButtonAction = {}, neutralButtonAction = {}, negativeButtonAction = {})
}
