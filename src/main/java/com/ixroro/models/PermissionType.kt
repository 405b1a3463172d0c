/*
 * Maps each permission the app asks for to its manifest permission string.
 */
package com.ixroro.models

import android.Manifest

enum class PermissionType(val permission: String) {
    CAMERA(Manifest.permission.CAMERA),
}
