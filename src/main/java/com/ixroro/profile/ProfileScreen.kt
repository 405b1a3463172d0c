/*
 * Draws a profile screen in Compose: a toolbar, then a scrolling column of user info and sections
 * of tappable rows, with an error snackbar, an optional dialog and a loading view stacked on top.
 * State lives outside the screen, so every row tap, toggle, dialog button and dismissal goes back
 * through the callbacks, and the screen only shows the data it is given. Sections lays out the
 * section list, Section draws an optional header and one ProfileButtonRow per button, and each row
 * passes its own ProfileButtonData to the shared click callback. The preview fills every argument
 * from ModelProvider sample data and no-op lambdas.
 */
package com.ixroro.profile

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.profile.ProfileButtonData
import com.ixroro.models.profile.ProfileDisplayData
import com.ixroro.models.profile.ProfileSectionData
import com.ixroro.user.info.UserInfoView
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun ProfileScreen(
    toolbarData: ToolbarData,
    profileDisplayData: ProfileDisplayData,
    dialogData: DialogDisplayData,
    errorMessage: String,
    showLoading: Boolean,
    profileButtonClickAction: (ProfileButtonData) -> Unit,
    dialogPositiveButtonAction: (DialogDisplayData) -> Unit,
    dialogNegativeButtonAction: (DialogDisplayData) -> Unit,
    dismissErrorAction: () -> Unit,
    dismissDialogAction: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, and that same instance goes to
    // both the Scaffold's SnackbarHost and ErrorMessageView, so the error snackbar appears in the
    // host the Scaffold places.
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    // With no back-press dispatcher owner in the composition this is null, and the safe call in
    // backAction then turns the toolbar back tap into a no-op.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    AppTheme {
        Scaffold(
            topBar = {
                ToolbarView(
                    toolbarData = toolbarData,
                    backAction = { dispatcher?.onBackPressed() },
                )
            },
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
        ) {
            // Box draws its children in order, so the error view, dialog and loading view are
            // layered over the scrolling column, with LoadingView on top; only the Scaffold's top
            // padding is applied here.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColor.backgroundLightDefault)
                    .padding(top = it.calculateTopPadding()),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.verticalScroll(scrollState),
                ) {
                    val userDisplayData = profileDisplayData.userDisplayData
                    UserInfoView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColor.backgroundLightDefault)
                            .padding(horizontal = SpacingSize.defaultPadding),
                        data = userDisplayData
                    )
                    Sections(
                        modifier = Modifier.fillMaxWidth(),
                        list = profileDisplayData.sectionsData,
                        buttonClickAction = profileButtonClickAction
                    )
                }
                ErrorMessageView(
                    errorMessage = errorMessage,
                    dismissErrorAction = dismissErrorAction,
                    snackbarHostState = snackbarHostState
                )
                // DialogId.UNKNOWN means no dialog; any other id shows one, and both buttons pass
                // back the dialogData this composition received.
                if (dialogData.id != DialogId.UNKNOWN) {
                    DialogView(
                        data = dialogData,
                        content = { },
                        dismissAction = dismissDialogAction,
                        positiveButtonAction = { dialogPositiveButtonAction.invoke(dialogData) },
                        negativeButtonAction = { dialogNegativeButtonAction.invoke(dialogData) }
                    )
                }
                // LoadingView is composed on every pass, and showLoading is handed to it as is.
                LoadingView(showLoading = showLoading)
            }
        }
    }
}

@Composable
private fun Sections(
    modifier: Modifier = Modifier,
    list: List<ProfileSectionData>,
    buttonClickAction: (ProfileButtonData) -> Unit
) {
    Column(modifier = modifier) {
        // The same modifier is applied to the outer Column and to each Section, so fillMaxWidth is
        // set on both. For example, a first section headed "Account" gets defaultPadding above it,
        // while a first section with a blank header, or any later section, gets 0.dp.
        list.forEachIndexed { index: Int, data: ProfileSectionData ->
            // Only the first section gets top spacing, and only when it has a header
            Section(
                modifier = modifier.padding(
                    top = if (index == 0 && data.sectionHeader.isNotBlank()) {
                        SpacingSize.defaultPadding
                    } else {
                        0.dp
                    }
                ),
                data = data,
                buttonClickAction = buttonClickAction
            )
        }
    }
}

@Composable
private fun Section(
    modifier: Modifier = Modifier,
    data: ProfileSectionData,
    buttonClickAction: (ProfileButtonData) -> Unit
) {
    Column(modifier = modifier) {
        // isNotBlank also treats a whitespace-only header as absent, so such a section starts
        // straight with its rows.
        if (data.sectionHeader.isNotBlank()) {
            SectionHeader(header = data.sectionHeader)
        }
        data.sectionData.forEach {
            ProfileButtonRow(data = it, clickAction = buttonClickAction)
        }
    }
}

@Composable
private fun SectionHeader(modifier: Modifier = Modifier, header: String) {
    // Both paddings come after background, so the secondary background fills the padded area
    // around the text as well.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColor.backgroundSecondary)
            .padding(vertical = SpacingSize.defaultPadding)
            .padding(horizontal = SpacingSize.defaultPadding),
        text = header,
        color = AppColor.textDarkDefault
    )
}

@Composable
private fun ProfileButtonRow(
    modifier: Modifier = Modifier,
    data: ProfileButtonData,
    clickAction: (ProfileButtonData) -> Unit
) {
    // clickable comes before the paddings, so the whole padded row is the tap target, and heightIn
    // keeps each row at least 60dp tall. The test tag is the title plus " button", e.g. "Logout
    // button"; two rows with the same title get the same tag.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .clickable(onClick = {
                clickAction.invoke(data)
            })
            .padding(vertical = SpacingSize.smallPadding)
            .padding(horizontal = SpacingSize.defaultPadding)
            .testTag(tag = data.title + " button"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (data.startIconResource.isNotBlank()) {
            StartIcon(
                title = data.title,
                iconResource = data.startIconResource
            )
        }
        Column {
            Title(title = data.title)
            if (data.subtitle.isNotBlank()) {
                Subtitle(subtitle = data.subtitle)
            }
        }
        // The weighted Spacer takes all the leftover width, pushing the end icon and toggle to the
        // row's right edge.
        Spacer(modifier = Modifier.weight(1f))
        if (data.endIconResource.isNotBlank()) {
            EndIcon(
                title = data.title,
                iconResource = data.endIconResource
            )
        }
        // The switch ignores its new value and calls clickAction with the row data, exactly like a
        // row tap. It shows data.isChecked, so it only flips once the caller sends new data.
        if (data.showToggle) {
            Toggle(
                checked = data.isChecked,
                onCheckedChange = { clickAction.invoke(data) }
            )
        }
    }
}

@Composable
private fun StartIcon(
    modifier: Modifier = Modifier,
    title: String,
    iconResource: String
) {
    // Padding after size sits inside the 48dp box, so the drawn image is 48dp minus defaultPadding
    // wide, with the gap before the title.
    Image(
        painter = painterResource(iconResource.toDrawableResource()),
        contentDescription = "$title start icon",
        modifier = modifier
            .size(48.dp)
            .padding(end = SpacingSize.defaultPadding)
    )
}

@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String
) {
    Text(
        modifier = modifier,
        text = title,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.titleLarge
    )
}

@Composable
private fun Subtitle(
    modifier: Modifier = Modifier,
    subtitle: String
) {
    Text(
        modifier = modifier,
        text = subtitle,
        color = AppColor.textDarkDefault,
        fontSize = 10.sp
    )
}

@Composable
private fun EndIcon(
    modifier: Modifier = Modifier,
    title: String,
    iconResource: String
) {
    // No size is set here, so the image takes the painter's own size.
    Image(
        painter = painterResource(iconResource.toDrawableResource()),
        contentDescription = "$title end icon",
        modifier = modifier
    )
}

@Composable
private fun Toggle(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // copy overrides only these six colors; every other Switch color, such as the disabled ones,
    // keeps its default. The checked and unchecked tracks share switchBackground, so the thumb and
    // border colors are what tell the states apart.
    val colors = SwitchDefaults.colors().copy(
        checkedThumbColor = AppColor.switchSelected,
        checkedTrackColor = AppColor.switchBackground,
        checkedBorderColor = AppColor.switchSelected,
        uncheckedThumbColor = AppColor.switchUnselected,
        uncheckedTrackColor = AppColor.switchBackground,
        uncheckedBorderColor = AppColor.switchUnselected
    )
    Switch(
        modifier = modifier,
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        colors = colors
    )
}

/**
 * The preview passes an empty error message and showLoading false, so whether a dialog shows
 * depends only on the id of the sample dialog data.
 */
@Preview
@Composable
private fun ProfileScreen_Preview() {
    val toolbarData = ModelProvider.provideToolbarData()
    val profileData = ModelProvider.provideProfileDisplayData()
    val dialogData = ModelProvider.provideDialogDisplayData()
    ProfileScreen(
        toolbarData = toolbarData,
        profileDisplayData = profileData,
        dialogData = dialogData,
        errorMessage = "",
        showLoading = false,
        profileButtonClickAction = { },
        dialogPositiveButtonAction = { },
        dialogNegativeButtonAction = { },
        dismissErrorAction = { },
        dismissDialogAction = { }
    )
}
