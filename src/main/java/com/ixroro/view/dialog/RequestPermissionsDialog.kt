/*
 * Permission flow in two parts. The first is a launcher for the system's multiple-permission
 * request, created in composition; it calls successAction only when the result is non-empty and
 * every entry is granted. An empty result, for example from a cancelled request, goes to
 * errorAction. The second is a dialog that explains the request and starts it through a launcher
 * the caller must pass in.
 */
package com.ixroro.view.dialog

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.ixroro.models.PermissionType
import com.ixroro.models.app.DialogDisplayData

/**
 * Asks for the permissions; success only when all are granted.
 */
@Composable
fun requestPermissionsLauncher(
    successAction: () -> Unit,
    errorAction: () -> Unit,
): ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.isNotEmpty() && result.values.all { it }) successAction() else errorAction()
    }

/**
 * Explains why the permissions are needed; its button starts the system request.
 */
@Composable
fun RequestPermissionsDialog(
    permissions: List<PermissionType>,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    dismissAction: () -> Unit,
) {
    // The message joins the lowercased type names with commas, so types named CAMERA and STORAGE
    // give "camera, storage". "Allow" launches the request with each type's permission string.
    // "Not now" and dismissing the dialog both call dismissAction.
    DialogView(
        data = DialogDisplayData(
            title = "Permission needed",
            message = "Allow access to the ${permissions.joinToString { it.name.lowercase() }} to continue.",
            positiveButtonText = "Allow",
            negativeButtonText = "Not now",
        ),
        content = {},
        dismissAction = dismissAction,
        positiveButtonAction = { permissionLauncher.launch(permissions.map { it.permission }.toTypedArray()) },
        negativeButtonAction = dismissAction,
    )
}
