package com.ixroro.view.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixroro.models.search.SearchBarData
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

// Constants
private const val END_ICON_WIDTH = 56

/**
 * This SearchBar can be used presentationally or as a component with text input.
 *
 * Intended use cases:
 *
 * - [textChangedAction] should be used for views containing text fields to manage editing search text input.
 *
 * - [clickAction] should be used for navigation. The app navigation should use the contents of the search bar
 * when launching the corresponding search destination and prefill the search bar with that information.
 *
 * @param modifier Modifier for this component's root layout
 * @param data Search bar data including optional start icon, end icon, hint, and text content
 * @param endIconPadding Optional vertical padding around end icon, for cases where vertical
 *                       centering within the end icon bounds results in too close proximity to
 *                       tap hierarchy parent.
 * @param textChangedAction Optional action to be performed when the text is edited. When [clickAction]
 *                          is defined this parameter is ignored, and the value of [SearchBarData.hintText] is shown instead
 *                          as text in the search bar.
 * @param clickAction Optional action to be performed when the search bar is tapped globally
 * @param startIconClickAction Optional action to be performed when the start icon is tapped
 * @param endIconClickAction Optional action to be performed when the end icon is tapped
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    data: SearchBarData,
    endIconPadding: Dp = 0.dp,
    textChangedAction: ((newValue: String) -> Unit)? = null,
    clickAction: (() -> Unit)? = null,
    startIconClickAction: (() -> Unit)? = null,
    endIconClickAction: (() -> Unit)? = null,
) {
    // This is remembered so the same interaction source survives recomposition. It backs the
    // ripple-free global click below.
    val source = remember { MutableInteractionSource() }

    Surface(
        color = AppColor.backgroundLightDefault
    ) {
        // If click action is defined, add it in a way that doesn't cause a
        // ripple indication. Pass an empty modifier when there is no global
        // click action.
        val clickModifier: Modifier = if (clickAction != null) Modifier.clickable(
            interactionSource = source,
            indication = null,
            onClick = { clickAction() }
        ) else Modifier

        // Row is the outer layout for the search bar
        Row(
            modifier = modifier
                .height(40.dp)
                .clip(RoundedCornerShape(DimensionSize.buttonCornerRadius))
                .background(AppColor.backgroundSecondary)
                .then(clickModifier)
        ) {
            // A blank icon name skips the icon entirely, so toDrawableResource is only ever given
            // a non-blank value.
            if (!data.startIcon.isBlank()) {
                StartIcon(
                    data.startIcon.toDrawableResource(),
                    clickAction = startIconClickAction
                )
            }
            // The text takes weight 1f, so it fills whatever width the optional icons leave.
            SearchText(
                modifier = Modifier.padding(start = SpacingSize.smallPadding),
                currentText = data.currentSearchText,
                hintText = data.hintText,
                textChangedAction = textChangedAction,
                clickAction = clickAction
            )
            // Same rule as the start icon: a blank name means no end icon and no tap target on the
            // right.
            if (!data.endIcon.isBlank()) {
                EndIcon(
                    modifier = Modifier
                        .padding(vertical = endIconPadding),
                    data.endIcon.toDrawableResource(),
                    endIconClickAction
                )
            }
        }
    }
}

@Composable
private fun StartIcon(
    @DrawableRes iconResource: Int,
    clickAction: (() -> Unit)? = null,
) {
    val icon = painterResource(iconResource)
    // The icon is always clickable, even when clickAction is null, so taps on it are consumed here
    // and never reach the row's clickAction.
    Image(
        painter = icon,
        contentDescription = "Search Icon",
        modifier = Modifier
            .size(40.dp)
            .padding(SpacingSize.smallPadding)
            .clickable { clickAction?.invoke() }

    )
}

/**
 * This is declared on RowScope so it can use weight and align inside the search bar's Row.
 */
@Composable
private fun RowScope.SearchText(
    modifier: Modifier = Modifier,
    currentText: String,
    hintText: String,
    textChangedAction: ((newValue: String) -> Unit)? = null,
    clickAction: (() -> Unit)? = null,
) {
    // Force focus on the text field when page opens
    val focusRequester = remember { FocusRequester() }

    // if [clickAction] is defined, then create a normal Text. The parent view will set
    // a click handler on this text and so handle the click event as necessary.
    if (clickAction != null) {
        // With a click action, this read-only Text shows hintText and ignores currentText and
        // textChangedAction. Taps fall through to the row's click modifier.
        Text(
            modifier = modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = hintText,
            color = AppColor.textInfo,
            fontSize = TextSize.title
        )
    } else {
        // Otherwise, show an editable single-line text field that reports edits
        val textStyle = TextStyle(
            color = AppColor.textDarkDefault,
            fontSize = TextSize.body,
            textAlign = TextAlign.Start
        )
        val cursorBrush = SolidColor(AppColor.accent)

        // Focus is requested once, when the field is first shown, so the user can still leave it.
        // This only happens in editable mode, because the read-only branch never attaches the
        // requester.
        BasicTextField(
            value = currentText,
            onValueChange = { newValue ->
                textChangedAction?.invoke(newValue)
            },
            modifier = modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .focusRequester(focusRequester),
            textStyle = textStyle,
            singleLine = true,
            maxLines = 1,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.padding(horizontal = SpacingSize.smallPadding),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Whitespace-only text counts as blank, so the hint stays visible until a
                    // non-space character is typed.
                    if (currentText.isBlank()) {
                        Text(
                            modifier = Modifier.padding(start = SpacingSize.halfPadding),
                            text = hintText,
                            color = AppColor.textInfo,
                            fontSize = TextSize.body
                        )
                    }

                    // This is drawn after the hint so the cursor and typed text sit above the hint
                    // in the Box.
                    innerTextField()
                }
            }
        )
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }

}

@Composable
private fun EndIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconResource: Int,
    clickAction: (() -> Unit)? = null,
) {
    val icon = painterResource(iconResource)
    // The caller's vertical padding wraps a 40dp size inside a 40dp-high row, so the icon shrinks
    // rather than the row growing. For example, endIconPadding = 4.dp leaves a 32dp-high icon box.
    // Horizontal padding is taken out of the 56dp width.
    Image(
        painter = icon,
        contentDescription = "End Icon",
        modifier = modifier
            .size(
                width = END_ICON_WIDTH.dp,
                height = 40.dp
            )
            .padding(horizontal = SpacingSize.smallPadding)
            .clickable { clickAction?.invoke() }
            .testTag("Search bar end icon")
    )
}

//-- Preview --//

@Preview
@Composable
private fun SearchBarPreview() {
    val data = ModelProvider.provideSearchBarData()
    SearchBar(
        data = data,
        textChangedAction = {}
    )
}

@Preview
@Composable
private fun SearchBarPreview_withHint() {
    val data = ModelProvider.provideSearchBarData(hasHint = true)
    SearchBar(
        data = data,
        textChangedAction = {}
    )
}

@Preview
@Composable
private fun SearchBarPreview_noTextInput() {
    // Passing clickAction switches the bar to its read-only form, so textChangedAction here has no
    // effect.
    val data = ModelProvider.provideSearchBarData(hasHint = true)
    SearchBar(
        data = data,
        textChangedAction = {},
        clickAction = {}
    )
}
