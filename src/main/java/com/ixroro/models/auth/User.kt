/*
 * Holds a user record in which all fields but the last three implement the BaseUser contract, and
 * the class adds a chat token, a registration-required flag and opt-in settings of its own. As a
 * data class, its equality, hashing and copy cover every constructor field, including the chat
 * token.
 */
package com.ixroro.models.auth

import com.ixroro.models.user.BaseUser
import com.ixroro.models.user.OptIns

data class User(
    override val id: String,
    override val username: String,
    override val name: String,
    override val firstName: String,
    override val lastName: String,
    override val email: String,
    override val company: String,
    override val position: String,
    override val location: String,
    override val booth: String,
    override val about: String,
    override val url: String,
    override val avatarUrl: String,
    override val facebookUrl: String,
    override val twitterUrl: String,
    override val linkedinUrl: String,
    override val instagramUrl: String,
    override val snapchatUrl: String,
    override val shortLink: String,
    override val videoStreamUrl: String,
    override val isPrivate: Boolean,
    override val chatUserId: String,
    val chatToken: String,
    val registrationRequired: Boolean,
    val optIns: OptIns
) : BaseUser
