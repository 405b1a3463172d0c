/*
 * Holds the search screen's state in StateFlows that the content collects, and runs the search
 * itself. Each text change rebuilds the bar, cancels any running search and, for non-blank text,
 * starts a new one in viewModelScope. Results become display rows, and an empty result sets a
 * warning. A failure clears the list and posts an error through the inherited postErrorMessage.
 * The three use cases go straight to EventSelectionViewModel.
 */
package com.ixroro.event.search

import androidx.lifecycle.viewModelScope
import com.ixroro.event.EventSelectionViewModel
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.search.SearchBarData
import com.ixroro.repositories.config.DeleteEventConfigUseCase
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.event.EventSearchRepository
import com.ixroro.repositories.event.SelectEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventSearchViewModel @Inject constructor(
    private val eventSearchRepository: EventSearchRepository,
    selectEventUseCase: SelectEventUseCase,
    fetchEventDataUseCase: FetchEventDataUseCase,
    deleteEventConfigUseCase: DeleteEventConfigUseCase,
) : EventSelectionViewModel(selectEventUseCase, fetchEventDataUseCase, deleteEventConfigUseCase) {
    /**
     * Each edit copies emptySearchBarData afresh, so only the text and the end icon ever differ
     * from it.
     */
    private val searchBarData = MutableStateFlow(emptySearchBarData)
    private val headerText = MutableStateFlow("Find your event")
    private val events = MutableStateFlow<List<EventSearchDisplayData>>(listOf())
    private val eventSearchMessage = MutableStateFlow(SEARCH_RULES)
    private val eventWarningMessage = MutableStateFlow("")
    /**
     * The running search, kept so that the next edit or a clear can cancel it. It is null before
     * the first search.
     */
    private var searchJob: Job? = null

    fun observeSearchBarData(): StateFlow<SearchBarData> = searchBarData

    fun observeHeaderText(): StateFlow<String> = headerText

    fun observeEvents(): StateFlow<List<EventSearchDisplayData>> = events

    fun observeEventSearchMessage(): StateFlow<String> = eventSearchMessage

    fun observeEventWarningMessage(): StateFlow<String> = eventWarningMessage

    /**
     * Each edit searches again; a newer edit cancels the older search, so only the latest text's
     * results show.
     */
    fun handleSearchInputChanged(text: String) {
        // The end icon depends on emptiness, not blankness: "  " still shows "icon_x" even though
        // it runs no search below.
        searchBarData.value = emptySearchBarData.copy(
            currentSearchText = text,
            endIcon = if (text.isNotEmpty()) "icon_x" else "",
        )
        // Cancelling first stops a slower, older search from overwriting this one's results. On
        // the blank path it also stops an old search from refilling a cleared list.
        searchJob?.cancel()
        eventWarningMessage.value = ""
        // Empty or whitespace-only text clears the list and brings back the rules line without
        // making a request.
        if (text.isBlank()) {
            events.value = listOf()
            eventSearchMessage.value = SEARCH_RULES
            return
        }
        eventSearchMessage.value = ""
        searchJob = viewModelScope.launch {
            try {
                // The text is trimmed both for the query and for the warning, so "  gala "
                // searches for "gala".
                val found = eventSearchRepository.searchEvents(text.trim())
                events.value = found.map {
                    EventSearchDisplayData(it.thumbnails, it.title, it.dateRange, it)
                }
                eventWarningMessage.value = if (found.isEmpty()) "No events match \"${text.trim()}\"." else ""
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // For any other failure the list is emptied, and a null exception message is
                // posted as "".
                events.value = listOf()
                postErrorMessage(exception.message ?: "")
            }
        }
    }

    /**
     * Clearing takes the same path with empty text: no end icon, an empty list and the rules line
     * back.
     */
    fun handleSearchEndIconClick() = handleSearchInputChanged("")

    private companion object {
        const val SEARCH_RULES = "Type the name of your event to find it."
        val emptySearchBarData = SearchBarData(startIcon = "icon_search", hintText = "Search for an event")
    }
}
