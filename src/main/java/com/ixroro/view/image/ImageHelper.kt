package com.ixroro.view.image

import javax.inject.Inject

/**
 * The screens' image helper; the session details screen holds one and calls nothing on it yet.
 */
class ImageHelper @Inject constructor()
