/*
 * Renders a vertical list of tappable text labels for auth screens, one per AuthTextActionData.
 * AuthTextActionsList walks the list and wraps the caller's callback, so each label reports its
 * own item while TextAction only sees a no-argument click.
 */
package com.ixroro.auth.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ixroro.models.auth.AuthTextActionData
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun AuthTextActionsList(
    modifier: Modifier = Modifier,
    actionData: List<AuthTextActionData>,
    clickAction: (AuthTextActionData) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Column aligns children to Start, but each item overrides this to center. An empty
        // list draws an empty full-width column.
        actionData.forEach { data ->
            TextAction(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                actionData = data,
                clickAction = { clickAction(data) }
            )
        }
    }
}

@Composable
private fun TextAction(
    modifier: Modifier = Modifier,
    actionData: AuthTextActionData,
    clickAction: () -> Unit
) {
    // Padding comes before clickable, so the bottom gap is outside the tap area. The test tag is
    // the label plus " button", so two actions with equal text share a tag.
    Text(
        modifier = modifier
            .padding(bottom = SpacingSize.halfPadding)
            .clickable(onClick = clickAction)
            .testTag(actionData.text + " button"),
        text = actionData.text,
        fontSize = TextSize.info,
        color = AppColor.textLightDefault
    )
}
