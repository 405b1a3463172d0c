package com.ixroro.models.auth

/**
 * The action needs a signed-in user.
 */
class RequireAuthError : Throwable("Please sign in to build your schedule.")
