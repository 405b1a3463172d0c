/*
 * Loads one person from PeopleRepository and splits them into display data, about text and links.
 * Each goes into its own flow, which keeps an empty default until the load ends.
 */
package com.ixroro.user.detail

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.models.user.UserDisplayData
import com.ixroro.repositories.person.PeopleRepository
import com.ixroro.repositories.person.toUserDisplayData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A person of the event from the database: who they are, their about text and their links.
 */
@HiltViewModel
class UserDetailViewModel @Inject constructor(
    private val peopleRepository: PeopleRepository,
) : BaseViewModel() {
    private val userDisplayData = MutableStateFlow(UserDisplayData())
    private val about = MutableStateFlow("")
    private val links = MutableStateFlow<List<Pair<String, String>>>(listOf())
    private var suppliedUserId: String? = null

    fun observeUserDisplayData(): StateFlow<UserDisplayData> = userDisplayData
    fun observeAbout(): StateFlow<String> = about
    /** Each link as its name and URL. */
    fun observeLinks(): StateFlow<List<Pair<String, String>>> = links

    fun supplyData(userId: String) {
        // The id is recorded before loading, so a repeat call does not load again, even when the
        // person was not found.
        if (userId == suppliedUserId) return
        suppliedUserId = userId
        viewModelScope.launch {
            // An unknown person leaves every flow at its default.
            val person = peopleRepository.getPerson(userId) ?: return@launch
            userDisplayData.value = person.toUserDisplayData()
            about.value = person.about.orEmpty()
            // Links keep this fixed order and drop null or blank URLs. With only a Twitter URL
            // set, the list is just ("Twitter", that URL).
            links.value = listOf(
                "Website" to person.url, "Twitter" to person.twitterUrl, "LinkedIn" to person.linkedinUrl,
                "Facebook" to person.facebookUrl, "Instagram" to person.instagramUrl,
            ).filterNot { it.second.isNullOrBlank() }.map { it.first to it.second.orEmpty() }
        }
    }
}
