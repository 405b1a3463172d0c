/*
 * Renders an info screen with a tappable event banner at the top, then a scrollable area holding
 * an optional HTML header message, an optional empty-state text and a list of option rows, plus an
 * error snackbar. All data arrives as parameters from the caller, and each user action (banner
 * tap, option tap, error dismissal) is handed back through the lambda callbacks. The only state
 * kept here is the remembered snackbar host state and scroll state. InfoScreen builds the layout
 * and hands each piece to a private helper, and the preview feeds it sample data.
 */
package com.ixroro.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.info.InfoOptionDisplayData
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.BannerImageView
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.HtmlText

@Composable
fun InfoScreen(
    bannerData: EventBannerData,
    options: List<InfoOptionDisplayData>,
    emptyMessage: String,
    errorMessage: String,
    eventBannerClickAction: () -> Unit,
    optionClickAction: (InfoOptionDisplayData) -> Unit,
    dismissErrorAction: () -> Unit
) {
    // Remembering the host state keeps one instance across recompositions, so the SnackbarHost and
    // ErrorMessageView share the same snackbar queue.
    val snackbarState = remember { SnackbarHostState() }
    AppTheme {
        // The Scaffold's inner padding is discarded, so the content is not inset for the
        // scaffold's slots.
        Scaffold(snackbarHost = { SnackbarHost(snackbarState) }) { _ ->
            Box(
                modifier = Modifier.fillMaxSize().background(AppColor.backgroundLightDefault),
                contentAlignment = Alignment.TopStart,
            ) {
                // The banner sits outside the scrolling column, so it stays fixed while only the
                // header and options scroll.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    BannerImageView(bannerData = bannerData, onClick = eventBannerClickAction)
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // An empty or whitespace-only message skips the header, including its top
                        // and start padding.
                        if (bannerData.message.isNotBlank()) {
                            HeaderMessage(
                                modifier = Modifier.padding(top = SpacingSize.defaultPadding).padding(start = SpacingSize.defaultPadding),
                                message = bannerData.message
                            )
                        }
                        // A Box stacks its children, so the empty message and the option list are
                        // drawn over each other from the top-start corner rather than one below
                        // the other.
                        Box(contentAlignment = Alignment.TopStart) {
                            if (emptyMessage.isNotBlank()) {
                                EmptyMessage(message = emptyMessage)
                            }
                            InfoOptionsList(
                                modifier = Modifier.fillMaxWidth(),
                                options = options,
                                optionClickAction = optionClickAction,
                            )
                        }
                    }
                }
                // This is placed in the outer Box after the column and receives the error text,
                // the dismiss callback and the shared snackbar state.
                ErrorMessageView(errorMessage, dismissErrorAction, snackbarState)
            }
        }
    }
}

@Composable
private fun HeaderMessage(modifier: Modifier = Modifier, message: String) {
    // The header text goes through HtmlText, so the banner message is treated as HTML markup
    // rather than plain text.
    HtmlText(message = message, modifier = modifier)
}

@Composable
private fun InfoOptionsList(
    modifier: Modifier = Modifier,
    options: List<InfoOptionDisplayData>,
    optionClickAction: (InfoOptionDisplayData) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The click lambda is remembered per option and callback, so it is only rebuilt when
        // either one changes. Padding is applied after clickable, so the padded area is inside the
        // touch target.
        options.forEach { option ->
            InfoOptionRow(
                modifier = Modifier.fillMaxWidth()
                    .clickable(onClick = remember(optionClickAction, option) { { optionClickAction(option) } })
                    .padding(vertical = SpacingSize.defaultPadding)
                    .padding(horizontal = SpacingSize.defaultPadding),
                option = option,
            )
        }
    }
}

@Composable
private fun InfoOptionRow(modifier: Modifier = Modifier, option: InfoOptionDisplayData) {
    // The test tag is built from the option name, so an option named "Help" gets the tag "Help
    // button".
    Row(modifier = modifier.testTag("${option.name} button"), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The option's iconName is mapped to a drawable through toDrawableResource, and the name
        // doubles as the image's content description.
        Image(painter = painterResource(option.iconName.toDrawableResource()), contentDescription = option.name, modifier = Modifier.size(32.dp))
        // weight(1f) lets the name fill the remaining width, which pushes any indicator dot to the
        // row's end.
        Text(
            text = option.name,
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f).padding(start = SpacingSize.defaultPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.body
        )
        // When showIndicator is true, a 16dp filled circle is drawn after the name.
        if (option.showIndicator) {
            Box(modifier = Modifier.align(Alignment.CenterVertically).size(16.dp).clip(CircleShape).background(AppColor.iconIndicator))
        }
    }
}

@Composable
private fun EmptyMessage(modifier: Modifier = Modifier, message: String) {
    // The empty-state text uses no padding of its own and only the modifier passed in.
    Text(text = message, modifier = modifier)
}

@Preview
@Composable
private fun InfoScreen_Preview() {
    // Both message strings are blank here, so the preview shows no empty-state text.
    InfoScreen(
        bannerData = ModelProvider.provideEventBannerData(),
        options = ModelProvider.provideInfoOptionDisplayData(),
        emptyMessage = "",
        errorMessage = "",
        eventBannerClickAction = {},
        optionClickAction = {},
        dismissErrorAction = {}
    )
}
