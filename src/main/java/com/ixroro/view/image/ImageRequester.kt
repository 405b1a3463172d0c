package com.ixroro.view.image

import javax.inject.Inject

/**
 * Image requests of a screen that picks images; the profile editor asks through
 * SelectImageRequest, so it needs no member here yet.
 */
class ImageRequester @Inject constructor()
