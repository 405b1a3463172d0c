package com.ixroro.app

import javax.inject.Inject

/**
 * Runtime permissions of a screen; the profile editor's camera permission is asked through
 * SelectImageRequest, so it needs no member here yet.
 */
class PermissionHelper @Inject constructor()
