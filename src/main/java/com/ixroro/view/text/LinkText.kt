/*
 * Renders plain text in Compose with underlined, accent-colored ranges that can be clicked. It
 * builds an AnnotatedString from LinkTextData and styles each index range. It also attaches a
 * click handler to each range, which hands that range's LinkData to clickAction.
 */
package com.ixroro.view.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.ixroro.models.app.LinkTextData
import com.ixroro.utils.ModelProvider
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.TextSize

@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    linkTextData: LinkTextData,
    textColor: Color = AppColor.textDarkDefault,
    clickAction: (data: LinkTextData.LinkData) -> Unit,
) {
    // The string is keyed only on the text, so it is rebuilt when the text changes and reused on
    // other recompositions.
    val text = remember(linkTextData.text) {
        buildAnnotatedString {
            append(linkTextData.text)

            // Each key holds start and end offsets with the end exclusive: a key of (6, 10) covers
            // characters 6 to 9.
            linkTextData.indexRangesWithLinks.forEach { entry ->
                addStyle(
                    style = SpanStyle(
                        color = AppColor.textAccent,
                        textDecoration = TextDecoration.Underline,
                    ),
                    start = entry.key.first,
                    end = entry.key.second,
                )

                // The link covers the same range as the style, and a click runs clickAction with
                // that entry's value.
                addLink(
                    clickable = LinkAnnotation.Clickable(
                        linkInteractionListener = {
                            clickAction.invoke(entry.value)
                        },
                        tag = "",
                    ),
                    start = entry.key.first,
                    end = entry.key.second,
                )
            }
        }
    }

    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = TextSize.info,
        lineHeight = TextSize.body,
    )
}

@Composable
@Preview
private fun LinkText_Preview() {
    // The preview uses sample data and a click action that does nothing.
    val data = ModelProvider.provideLinkTextData()
    LinkText(
        linkTextData = data,
        clickAction = {},
    )
}
