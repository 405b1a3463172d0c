package com.ixroro.repositories.user

import javax.inject.Inject

/**
 * Changes the signed-in user's profile.
 */
class ModifyUserUseCase @Inject constructor()
