/*
 * Stacks one AuthActionButton per AuthButtonData entry in a column. It picks each button's colors
 * by whether the entry is an SSO button, and it reports a tap together with the tapped entry. An
 * empty list draws an empty column.
 */
package com.ixroro.auth.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.utils.ModelProvider
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize

@Composable
fun AuthButtonsList(
    modifier: Modifier = Modifier,
    buttonsData: List<AuthButtonData>,
    clickAction: (AuthButtonData) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        buttonsData.forEach { data ->
            val isSsoButton = data.isSsoButton()

            val icon = data.icon
            val text = data.text
            // SSO entries get the secondary background with dark text, and all other entries get
            // the accent background with light text.
            val background = if (isSsoButton) AppColor.buttonSecondary else AppColor.backgroundAccent
            val textColor = if (isSsoButton) AppColor.textDarkDefault else AppColor.textLightDefault
            // The test tag is built from the label text, so two entries with the same text share a
            // tag.
            val buttonModifier = Modifier
                .padding(bottom = SpacingSize.defaultPadding)
                .testTag("${data.text} button")
            // Each button's lambda captures its own entry, so the caller learns which entry was
            // tapped.
            AuthActionButton(
                modifier = buttonModifier,
                icon = icon,
                text = text,
                backgroundColor = background,
                textColor = textColor,
                clickAction = { clickAction(data) }
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun AuthButtonsList_Preview() {
    val buttonsData = ModelProvider.provideAuthButtonsData()
    AuthButtonsList(
        buttonsData = buttonsData,
        clickAction = {}
    )
}
