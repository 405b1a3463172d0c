/*
 * Adds the discovery page's own data to the shared event selection logic: a fixed search bar,
 * sections loaded once at creation, and a dialog that can only be cleared. Taps arrive as raw
 * EventSearchItem values and are wrapped before they enter the base class's selection flow.
 */
package com.ixroro.event.discovery

import androidx.lifecycle.viewModelScope
import com.ixroro.event.EventSelectionViewModel
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.event.EventDiscoverySection
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.event.EventSearchItem
import com.ixroro.models.search.SearchBarData
import com.ixroro.repositories.config.DeleteEventConfigUseCase
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.event.EventSearchRepository
import com.ixroro.repositories.event.SelectEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventDiscoveryViewModel @Inject constructor(
    private val eventSearchRepository: EventSearchRepository,
    selectEventUseCase: SelectEventUseCase,
    fetchEventDataUseCase: FetchEventDataUseCase,
    deleteEventConfigUseCase: DeleteEventConfigUseCase,
) : EventSelectionViewModel(selectEventUseCase, fetchEventDataUseCase, deleteEventConfigUseCase) {
    private val searchBarData = MutableStateFlow(SearchBarData(startIcon = "icon_search", hintText = "Search for an event"))
    private val sections = MutableStateFlow<List<EventDiscoverySection>>(listOf())
    private val dialogData = MutableStateFlow(DialogDisplayData())

    init {
        // Runs at construction, so sections start loading as soon as the view model exists, before
        // the screen collects anything.
        fetchSections()
    }

    fun observeSearchBarData(): StateFlow<SearchBarData> = searchBarData

    fun observeSections(): StateFlow<List<EventDiscoverySection>> = sections

    fun observeDialogData(): StateFlow<DialogDisplayData> = dialogData

    /**
     * Builds display data from the item's thumbnails, title and date range and keeps the item
     * itself, whose base URL the base class reads later.
     */
    fun handleEventClicked(item: EventSearchItem) =
        handleEventClicked(EventSearchDisplayData(item.thumbnails, item.title, item.dateRange, item))

    fun handleDismissDialog() {
        dialogData.value = DialogDisplayData()
    }

    private fun fetchSections() {
        showLoading.value = true
        viewModelScope.launch {
            // On failure the sections keep their earlier value, at first an empty list, and the
            // message is posted. Loading is cleared after both outcomes because that line sits
            // outside the try.
            try {
                sections.value = eventSearchRepository.fetchDiscoverySections()
            } catch (exception: Exception) {
                postErrorMessage(exception.message ?: "")
            }
            showLoading.value = false
        }
    }
}
