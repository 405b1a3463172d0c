/*
 * Mirrors the schedule use case's filter items into a StateFlow that starts empty. Taps and
 * clearing are forwarded to the use case without touching the list here, so the screen changes
 * only when the use case's flow emits again. Each call launches in viewModelScope and is cancelled
 * with the view model.
 */
package com.ixroro.schedule.filter

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.models.schedule.ScheduleFilterItemData
import com.ixroro.repositories.schedule.GetScheduleUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The schedule filter: the event's session types and filter values; the chosen ones narrow
 * the schedule tab's list.
 */
@HiltViewModel
class ScheduleFilterViewModel @Inject constructor(
    private val getScheduleUseCase: GetScheduleUseCase,
) : BaseViewModel() {
    private val filterItems = MutableStateFlow<List<ScheduleFilterItemData>>(listOf())

    init {
        // Collection lasts as long as the view model, and each emission replaces the whole list.
        viewModelScope.launch { getScheduleUseCase.observeFilterItems().collect { filterItems.value = it } }
    }

    fun observeFilterItems(): StateFlow<List<ScheduleFilterItemData>> = filterItems

    fun handleFilterItemClick(item: ScheduleFilterItemData) {
        viewModelScope.launch { getScheduleUseCase.toggleFilter(item) }
    }

    fun handleClearClick() {
        viewModelScope.launch { getScheduleUseCase.clearFilters() }
    }
}
