/*
 * Hosts the edit-profile composable. Seven view-model StateFlows are collected inside setContent
 * and passed to ProfileEditScreen, whose callbacks call back into the view model. A selected image
 * is handed over both as its URI string and as a Base64 encoding produced by the injected
 * ImageHelper. The close event is the only path that sets a result, so the caller's OK handling
 * runs only after a save.
 */
package com.ixroro.profile.edit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixroro.app.BaseActivity
import com.ixroro.app.PermissionHelper
import com.ixroro.view.image.ImageHelper
import com.ixroro.view.image.ImageRequester
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Edit profile, started for a result by toEditProfile: RESULT_OK once the profile is saved.
 */
@AndroidEntryPoint(BaseActivity::class)
class ProfileEditActivity : Hilt_ProfileEditActivity() {
    @Inject
    lateinit var imageHelper: ImageHelper

    @Inject
    lateinit var imageRequester: ImageRequester

    @Inject
    lateinit var permissionHelper: PermissionHelper

    private val viewModel: ProfileEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt has set the injected fields by the time super.onCreate returns, so imageHelper is
        // ready for the lambdas built here.
        setContent {
            val toolbarData by viewModel.observeToolbarData().collectAsStateWithLifecycle()
            val inputFieldData by viewModel.observeInputFieldData().collectAsStateWithLifecycle()
            val dialogData by viewModel.observeDialogData().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val showSelectImage by viewModel.observeShowSelectImage().collectAsStateWithLifecycle()
            val closeScreen by viewModel.observeCloseScreenEvents().collectAsStateWithLifecycle()
            // Runs each time closeScreen changes; only a true value sets the result and closes the
            // screen.
            LaunchedEffect(closeScreen) {
                if (closeScreen) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            // Back finishes without setResult, so the caller gets the default cancelled result and
            // does not reload. Both dialog buttons, and dismissing, only close the dialog.
            ProfileEditScreen(
                toolbarData = toolbarData,
                inputFieldData = inputFieldData,
                dialogData = dialogData,
                errorMessage = errorMessage,
                showLoading = showLoading,
                showSelectImage = showSelectImage,
                backAction = { finish() },
                toolbarAction = viewModel::handleToolbarAction,
                inputFieldAction = viewModel::handleInput,
                inputFieldSelectionAction = viewModel::handleSelection,
                imageSelectedAction = { uri -> viewModel.handleImageSelected(uri.toString(), imageHelper.toBase64(uri)) },
                imageRemoveAction = viewModel::handleImageRemoved,
                imageSelectCancelAction = viewModel::handleImageSelectCancel,
                dialogPositiveAction = viewModel::handleDismissDialog,
                dialogNegativeAction = viewModel::handleDismissDialog,
                dismissDialogAction = viewModel::handleDismissDialog,
                dismissErrorAction = viewModel::handleDismissError
            )
        }
    }
}
