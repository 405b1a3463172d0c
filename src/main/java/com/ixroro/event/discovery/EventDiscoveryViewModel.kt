package com.ixroro.event.discovery

import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.event.EventDiscoverySection
import com.ixroro.models.search.SearchBarData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class EventDiscoveryViewModel @Inject constructor() : BaseViewModel(), ErrorViewModel {
    private val searchBarData = MutableStateFlow(SearchBarData(startIcon = "icon_search", hintText = "Search for an event"))
    private val sections = MutableStateFlow<List<EventDiscoverySection>>(listOf())
    private val dialogData = MutableStateFlow(DialogDisplayData())
    private val showLoading = MutableStateFlow(false)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    fun observeSearchBarData(): StateFlow<SearchBarData> = searchBarData

    fun observeSections(): StateFlow<List<EventDiscoverySection>> = sections

    fun observeDialogData(): StateFlow<DialogDisplayData> = dialogData

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun handleDismissDialog() {
        dialogData.value = DialogDisplayData()
    }
}
