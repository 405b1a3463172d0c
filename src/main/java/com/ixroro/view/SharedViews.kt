/*
 * Shared Compose pieces for screens: a loading overlay that blocks touches, a reporter that turns
 * an error message into a snackbar, a toolbar built from ToolbarData with its action buttons, and
 * a clickable event banner. The error reporter calls dismissErrorAction after the snackbar closes,
 * so the caller can clear its message.
 */
package com.ixroro.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.navigation.ToolbarAction
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * A full-size overlay with a progress indicator while showLoading is true.
 */
@Composable
fun LoadingView(showLoading: Boolean = true, backgroundTransparent: Boolean = true) {
    // When the overlay is hidden nothing is composed, so it takes no space and blocks nothing.
    if (!showLoading) return
    // The overlay fills its parent, and with backgroundTransparent the light background is drawn
    // at half alpha so the screen stays visible. The no-op clickable consumes taps so nothing
    // underneath reacts, and the test tag lets tests find the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (backgroundTransparent) AppColor.backgroundLightDefault.copy(alpha = 0.5f) else AppColor.backgroundLightDefault)
            .clickable(enabled = true, onClick = {})
            .testTag("Loading"),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColor.accent)
    }
}

/**
 * Shows a non-blank error message in the snackbar host, then reports it as dismissed.
 */
@Composable
fun ErrorMessageView(errorMessage: String, dismissErrorAction: () -> Unit, snackbarHostState: SnackbarHostState) {
    // The effect is keyed on the message. A new text restarts it, while recomposing with the same
    // text does not show the snackbar again.
    LaunchedEffect(errorMessage) {
        // A blank message means there is no error, so nothing is shown and dismissErrorAction is
        // not called.
        if (errorMessage.isNotBlank()) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so
            // dismissErrorAction runs only afterwards. If the caller resets the message to blank
            // there, the key changes, and the same text can be shown again later.
            snackbarHostState.showSnackbar(errorMessage)
            dismissErrorAction()
        }
    }
}

/**
 * TopAppBar is experimental Material 3 API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolbarView(
    toolbarData: ToolbarData,
    backAction: () -> Unit = {},
    toolbarAction: (ToolbarAction) -> Unit = {},
) {
    TopAppBar(
        title = { Text(text = toolbarData.title, fontSize = TextSize.titleLarge, color = AppColor.textDarkDefault) },
        navigationIcon = {
            IconButton(onClick = backAction, modifier = Modifier.testTag("Back")) {
                // The auto-mirrored arrow flips in right-to-left layouts. The back button is
                // always shown, even when backAction keeps its no-op default.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppColor.textDarkDefault)
            }
        },
        actions = {
            toolbarData.actions.forEach { action ->
                TextButton(onClick = { toolbarAction(action) }) {
                    // The label comes from the action's name with the first letter capitalised:
                    // SAVE becomes Save, and SAVE_ALL becomes Save_all because underscores are
                    // kept.
                    Text(text = action.name.lowercase().replaceFirstChar { it.uppercase() }, color = AppColor.textButton)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColor.backgroundLightDefault),
    )
}

/**
 * A title-only shortcut. ToolbarData keeps its own defaults for everything except the title, and
 * toolbar actions go to the no-op default handler.
 */
@Composable
fun ToolbarView(title: String, backAction: () -> Unit = {}) =
    ToolbarView(toolbarData = ToolbarData(title = title), backAction = backAction)

/**
 * The event's banner image with its name below.
 */
@Composable
fun BannerImageView(modifier: Modifier = Modifier, bannerData: EventBannerData, onClick: () -> Unit) {
    // The image and the name together form a single click target.
    Column(modifier = modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // The image is cropped to the full width at a fixed height of 160dp. The secondary
        // background shows while it loads or when no image is drawn.
        AsyncImage(
            model = bannerData.bannerUrl,
            contentDescription = "Event banner",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().height(160.dp).background(AppColor.backgroundSecondary)
        )
        // The event name sits below the image in bold, inset by the default padding.
        Text(
            text = bannerData.eventName,
            modifier = Modifier.padding(SpacingSize.defaultPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.titleLarge,
            fontWeight = FontWeight.Bold
        )
    }
}
