/*
 * Holds the session search state as flows for a screen to collect: the bar, the results, and two
 * one-off events, one to open a session and one to close the screen. Each text edit rebuilds the
 * bar and starts a new search through the schedule use case, cancelling the previous search first.
 * An event keeps its value until resetEventStates clears it. Because a state flow ignores a value
 * equal to its current one, a second tap on the same session would not fire again without that
 * reset.
 */
package com.ixroro.session.search

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.models.schedule.ScheduleSessionDisplayData
import com.ixroro.models.search.SearchBarData
import com.ixroro.repositories.schedule.GetScheduleUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Finds the chosen event's sessions by a part of their name.
 */
@HiltViewModel
class SessionSearchViewModel @Inject constructor(
    private val getScheduleUseCase: GetScheduleUseCase,
) : BaseViewModel(), EventStateViewModel {
    private val searchBarData = MutableStateFlow(emptySearchBarData)
    private val scheduleListData = MutableStateFlow<List<ScheduleSessionDisplayData>>(listOf())
    private val toSessionEvents = MutableStateFlow("")
    private val closeScreenEvents = MutableStateFlow(false)
    private var searchJob: Job? = null

    fun observeSearchBarData(): StateFlow<SearchBarData> = searchBarData

    fun observeScheduleListData(): StateFlow<List<ScheduleSessionDisplayData>> = scheduleListData

    /** The id of the session to open; blank for none. */
    fun observeToSessionEvents(): StateFlow<String> = toSessionEvents

    fun observeCloseScreenEvents(): StateFlow<Boolean> = closeScreenEvents

    /** The start icon closes the search. */
    fun handleSearchStartIconClick() {
        closeScreenEvents.value = true
    }

    /** A newer edit cancels the older search, so only the latest text's results show. */
    fun handleSearchInputChange(text: String) {
        // The bar is rebuilt from the empty default each time, so only the text and the end icon
        // change. The clear icon shows for any non-empty text, even spaces only.
        searchBarData.value = emptySearchBarData.copy(currentSearchText = text, endIcon = if (text.isNotEmpty()) "icon_x" else "")
        searchJob?.cancel()
        // Blank text clears the results without searching. Otherwise the old results stay on
        // screen until the new search sets them.
        if (text.isBlank()) {
            scheduleListData.value = listOf()
            return
        }
        searchJob = viewModelScope.launch { scheduleListData.value = getScheduleUseCase.searchSessions(text.trim()) }
    }

    fun handleSearchEndIconClick() = handleSearchInputChange("")

    fun handleSessionClick(session: ScheduleSessionDisplayData) {
        toSessionEvents.value = session.id
    }

    override fun resetEventStates() {
        toSessionEvents.value = ""
        closeScreenEvents.value = false
    }

    private companion object {
        val emptySearchBarData = SearchBarData(startIcon = "icon_back", hintText = "Search sessions")
    }
}
