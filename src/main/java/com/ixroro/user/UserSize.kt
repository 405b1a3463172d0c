/*
 * Avatar diameters: the small one is the default, the large one is for details.
 */
package com.ixroro.user

import androidx.compose.ui.unit.dp

object UserSize {
    val userAvatarSmall = 48.dp
    val userAvatarLarge = 96.dp
}
