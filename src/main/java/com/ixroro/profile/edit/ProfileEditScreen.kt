/*
 * Renders a profile-editing form as a stateless Compose screen. All state comes in as parameters
 * and every user event leaves through a lambda, so the caller owns the data and recomposes the
 * screen with new values. ProfileEditScreen places a toolbar above a Box that stacks the field
 * list under overlay layers: dialog, error snackbar, loading and image picker. InputFieldList
 * turns each field into either a text input or a tappable avatar row. Text edits are mapped to
 * InputFieldTextUpdateData, and an avatar tap passes the field itself to the selection callback.
 */
package com.ixroro.profile.edit

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixroro.R
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.form.InputFieldAvatarData
import com.ixroro.models.form.InputFieldData
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.form.InputFieldTextUpdateData
import com.ixroro.models.form.InputFieldUpdateData
import com.ixroro.models.navigation.ToolbarAction
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.user.UserSize
import com.ixroro.utils.topContentPadding
import com.ixroro.view.AvatarView
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.image.SelectImageRequest
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.TextInput

@Composable
fun ProfileEditScreen(
    toolbarData: ToolbarData,
    inputFieldData: List<InputFieldData>,
    dialogData: DialogDisplayData,
    errorMessage: String,
    showLoading: Boolean,
    showSelectImage: Boolean,
    backAction: () -> Unit,
    toolbarAction: (ToolbarAction) -> Unit,
    inputFieldAction: (InputFieldUpdateData) -> Unit,
    inputFieldSelectionAction: (InputFieldData) -> Unit,
    imageSelectedAction: (Uri) -> Unit,
    imageRemoveAction: () -> Unit,
    imageSelectCancelAction: () -> Unit,
    dialogPositiveAction: () -> Unit,
    dialogNegativeAction: () -> Unit,
    dismissDialogAction: () -> Unit,
    dismissErrorAction: () -> Unit
) {
    AppTheme {
        // Remembered so the same instance survives recomposition; ErrorMessageView gets this
        // instance, and the Scaffold's SnackbarHost displays it, which is how an error message
        // reaches the snackbar.
        val snackbarHostState = remember { SnackbarHostState() }

        Scaffold(
            topBar = {
                ToolbarView(
                    toolbarData,
                    backAction,
                    toolbarAction
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = { padding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .topContentPadding(padding)
                        .background(AppColor.backgroundLightDefault),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Box draws its children in declaration order, so the list sits beneath the
                    // dialog, error, loading and picker views declared after it.
                    InputFieldList(
                        inputFieldData = inputFieldData,
                        inputAction = inputFieldAction,
                        selectionAction = inputFieldSelectionAction
                    )
                    // DialogId.UNKNOWN acts as the "no dialog" marker, and any other id composes
                    // the dialog; the second positional argument is passed as a no-op lambda.
                    if (dialogData.id != DialogId.UNKNOWN) {
                        DialogView(
                            dialogData,
                            {},
                            dismissAction = dismissDialogAction,
                            positiveButtonAction = dialogPositiveAction,
                            negativeButtonAction = dialogNegativeAction
                        )
                    }
                    ErrorMessageView(
                        errorMessage = errorMessage,
                        dismissErrorAction = dismissErrorAction,
                        snackbarHostState = snackbarHostState
                    )
                    // Declared after the list and the dialog, so when shown it is drawn above
                    // both.
                    LoadingView(
                        showLoading = showLoading
                    )

                    // The picker request is part of the composition only while showSelectImage is
                    // true, so clearing the flag removes it.
                    if (showSelectImage) {
                        // A null uri means the picker was closed without choosing an image
                        val callback = remember(imageSelectedAction, imageSelectCancelAction) {
                            { uri: Uri? ->
                                if (uri != null) {
                                    imageSelectedAction(uri)
                                } else {
                                    imageSelectCancelAction()
                                }
                            }
                        }
                        SelectImageRequest(
                            imageSelectedAction = callback,
                            imageRemoveAction = imageRemoveAction,
                            cancelAction = imageSelectCancelAction
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun InputFieldList(
    modifier: Modifier = Modifier,
    inputFieldData: List<InputFieldData>,
    inputAction: (InputFieldUpdateData) -> Unit,
    selectionAction: (InputFieldData) -> Unit
) {
    // rememberScrollState keeps the scroll offset across recompositions; this is a plain Column,
    // so every field is composed at once rather than lazily.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        inputFieldData.forEachIndexed { index, data ->
            when (data) {
                is InputFieldTextData -> {
                    // True only for the last element of the whole list, not the last text field.
                    // For example, with [text, text, avatar], index 1 gives 3 == 2, which is
                    // false, so no text field is marked final.
                    val lastField = inputFieldData.size == index + 1
                    // Keyed on data, so a new field object yields a new lambda; the Boolean that
                    // TextInput passes is ignored, and only the field id and the new text are
                    // forwarded.
                    val callback = remember(inputAction, data) {
                        { value: String, _: Boolean ->
                            inputAction(InputFieldTextUpdateData(data.id, value))
                        }
                    }
                    TextInput(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        data = data,
                        isFinalInput = lastField,
                        inputAction = callback
                    )
                }
                is InputFieldAvatarData -> {
                    // The whole InputFieldAvatarData is reported back instead of an update,
                    // leaving the caller to decide how to handle the selection.
                    val callback = remember(selectionAction, data) { { selectionAction(data) } }
                    // Modifier order matters: the bottom padding is applied before clickable, so
                    // the gap below the row is not tappable. The vertical and horizontal padding
                    // come after clickable, so they lie inside the touch area.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = SpacingSize.smallPadding)
                            .clickable(onClick = callback)
                            .padding(vertical = SpacingSize.smallPadding)
                            .padding(horizontal = SpacingSize.smallPadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Shows the field's current avatar URL and initials from currentData; the
                        // fourth argument is passed positionally as true.
                        AvatarView(
                            modifier = Modifier.size(UserSize.userAvatarSmall),
                            avatarUrl = data.currentData.avatarUrl,
                            initials = data.currentData.userInitials,
                            true
                        )

                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = SpacingSize.smallPadding),
                            text = data.hint,
                            fontSize = TextSize.title,
                            color = AppColor.textDarkDefault
                        )

                        // A weighted spacer takes all remaining width, which pushes the arrow icon
                        // to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        // contentDescription is a fixed literal string, not a string resource.
                        Icon(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = "icon_avatar_field"
                        )
                    }
                }
            }
        }
    }
}
