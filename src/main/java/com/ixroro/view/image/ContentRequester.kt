package com.ixroro.view.image

import javax.inject.Inject

/**
 * Requests content for a screen; the web view screen is given one. Nothing asks it for anything yet.
 */
class ContentRequester @Inject constructor()
