/*
 * Keeps a list of people in memory and filters it locally as the user types. supplyData loads the
 * toolbar title from the event config and the people from PeopleRepository, once. After that, each
 * search edit only re-runs filterUsersByName over the stored list and sets the list and the
 * empty-state message, with no new load. A failed load posts the error's message instead.
 */
package com.ixroro.user.list

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.models.search.SearchBarData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.models.user.UserListItemData
import com.ixroro.models.user.UserType
import com.ixroro.repositories.info.InfoRepository
import com.ixroro.repositories.info.userTypeTitle
import com.ixroro.repositories.person.PeopleRepository
import com.ixroro.repositories.person.toUserDisplayData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The people of one kind at the event or in one session, from the database; the search
 * text narrows them by name.
 */
@HiltViewModel
class UserListViewModel @Inject constructor(
    private val peopleRepository: PeopleRepository,
    private val infoRepository: InfoRepository,
) : BaseViewModel(), ErrorViewModel {
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val toolbarTitle = MutableStateFlow("")
    private val searchBarData = MutableStateFlow(SearchBarData(startIcon = "icon_search", hintText = "Search by name"))
    private val listData = MutableStateFlow<List<UserListItemData>>(listOf())
    private val emptyResultsMessage = MutableStateFlow("")
    /**
     * Starts true, so loading shows until the first load ends, whether it worked or failed.
     */
    private val showLoading = MutableStateFlow(true)

    private var people = listOf<UserDisplayData>()
    private var suppliedType: UserType? = null

    fun observeToolbarTitle(): StateFlow<String> = toolbarTitle
    fun observeSearchBarData(): StateFlow<SearchBarData> = searchBarData
    fun observeListData(): StateFlow<List<UserListItemData>> = listData
    fun observeEmptyResultsMessage(): StateFlow<String> = emptyResultsMessage
    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun supplyData(userType: UserType, sessionId: String) {
        // Only the type is checked, so a second call with the same type and another session id is
        // ignored.
        if (userType == suppliedType) return
        suppliedType = userType
        viewModelScope.launch {
            try {
                toolbarTitle.value = infoRepository.getEventConfig().userTypeTitle(userType)
                people = peopleRepository.getPeople(userType, sessionId).map { it.toUserDisplayData() }
                updateList()
            } catch (error: Throwable) {
                postErrorMessage(error.message.orEmpty())
            }
            // This sits outside the try, so the loading flag clears on failure too.
            showLoading.value = false
        }
    }

    fun handleSearchTextChange(text: String) {
        // Copying keeps the start icon and the hint. The clear icon shows only for non-blank text.
        searchBarData.value = searchBarData.value.copy(currentSearchText = text, endIcon = if (text.isBlank()) "" else "icon_x")
        updateList()
    }

    fun handleSearchBarEndIconClick() = handleSearchTextChange("")

    private fun updateList() {
        val found = filterUsersByName(people, searchBarData.value.currentSearchText)
        listData.value = found.map { UserListItemData.UserItemData(it) }
        // With three people and the text "zz", nothing is found and people is not empty, so the
        // no-match message shows. With no people at all, the first message shows whatever the
        // text.
        emptyResultsMessage.value = when {
            found.isNotEmpty() -> ""
            people.isEmpty() -> "There is no one to show yet."
            else -> "No one matches your search."
        }
    }
}

/** The people whose name holds the text, whatever its case; blank text keeps everyone. */
fun filterUsersByName(people: List<UserDisplayData>, text: String): List<UserDisplayData> =
    people.filter { it.name.contains(text.trim(), ignoreCase = true) }
