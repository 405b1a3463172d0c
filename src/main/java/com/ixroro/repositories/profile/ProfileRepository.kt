/*
 * Keeps the signed-in user in preferences as an account token plus the raw JSON of the
 * NetworkUser, and mirrors the user id into UserPreferencesRepository. saveUser writes all three,
 * getUser decodes the JSON on each call, and signOut blanks them. Whether the user counts as
 * signed in depends only on the token.
 */
package com.ixroro.repositories.profile

import com.ixroro.models.auth.User
import com.ixroro.models.user.OptIns
import com.ixroro.network.user.NetworkUser
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.utils.BasePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * The signed-in user: the account token and the profile that sign-in returned.
 */
@Singleton
class ProfileRepository @Inject constructor(
    private val prefManager: BasePrefManager,
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    /**
     * Unknown keys are skipped, so stored JSON with extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun isSignedIn(): Boolean = prefManager.accountToken.isNotBlank()

    /**
     * Returns null when there is no token or no stored JSON. Otherwise it decodes anew on each
     * call, and malformed JSON makes decodeFromString throw.
     */
    fun getUser(): User? =
        prefManager.signedInUser.takeIf { isSignedIn() && it.isNotBlank() }
            ?.let { json.decodeFromString<NetworkUser>(it).toUser() }

    suspend fun saveUser(user: NetworkUser) {
        // Profile updates answer without a token: the one from sign-in stays.
        user.user_token?.takeIf { it.isNotBlank() }?.let { prefManager.accountToken = it }
        // The whole network user is stored, token included, so getUser can rebuild every field
        // later.
        prefManager.signedInUser = json.encodeToString(NetworkUser.serializer(), user)
        // A null id stores an empty current user id, the same value that signOut writes.
        userPreferencesRepository.setCurrentUserId(user.id.orEmpty())
    }

    suspend fun signOut() {
        prefManager.accountToken = ""
        prefManager.signedInUser = ""
        userPreferencesRepository.setCurrentUserId("")
    }

    /**
     * Every missing string becomes empty and every missing flag false, including both opt-ins when
     * opt_ins is null.
     */
    private fun NetworkUser.toUser() = User(
        id = id.orEmpty(),
        username = username.orEmpty(),
        name = name.orEmpty(),
        firstName = first_name.orEmpty(),
        lastName = last_name.orEmpty(),
        email = email.orEmpty(),
        company = company.orEmpty(),
        position = position.orEmpty(),
        location = location.orEmpty(),
        booth = booth.orEmpty(),
        about = about.orEmpty(),
        url = url.orEmpty(),
        avatarUrl = avatar_url.orEmpty(),
        facebookUrl = facebook_url.orEmpty(),
        twitterUrl = twitter_url.orEmpty(),
        linkedinUrl = linkedin_url.orEmpty(),
        instagramUrl = instagram_url.orEmpty(),
        snapchatUrl = snapchat_url.orEmpty(),
        shortLink = short_link.orEmpty(),
        videoStreamUrl = video_stream_url.orEmpty(),
        isPrivate = is_private == true,
        chatUserId = chat_user_id.orEmpty(),
        chatToken = chat_token.orEmpty(),
        registrationRequired = registration_required == true,
        optIns = OptIns(opt_ins?.email_announcements == true, opt_ins?.email_reminders == true),
    )
}
