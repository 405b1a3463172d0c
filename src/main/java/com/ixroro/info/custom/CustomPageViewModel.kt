/*
 * Loads one custom page by id. supplyData reads the event config and the custom page list, picks
 * the page whose id matches, and publishes its toolbar title, the banner and the HTML together as
 * one CustomPageDisplayData.
 */
package com.ixroro.info.custom

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.models.event.EventBannerData
import com.ixroro.models.info.CustomPageDisplayData
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.repositories.info.InfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A custom page of the event, fetched by its id, under the event's banner.
 */
@HiltViewModel
class CustomPageViewModel @Inject constructor(
    private val infoRepository: InfoRepository,
) : BaseViewModel(), ErrorViewModel {
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val displayData = MutableStateFlow(CustomPageDisplayData())
    private var suppliedPageId: String? = null

    fun observeDisplayData(): StateFlow<CustomPageDisplayData> = displayData

    fun supplyData(pageId: String) {
        // A repeated id returns at once, so calls made on every recomposition fetch only once. The
        // id is stored before loading, so a failed load is not retried for that id.
        if (pageId == suppliedPageId) return
        suppliedPageId = pageId
        viewModelScope.launch {
            try {
                // A null config still shows the page, only with an empty banner URL and title.
                val config = infoRepository.getEventConfig()
                // When no page has this id, an error is posted and displayData keeps its previous
                // value.
                val page = infoRepository.fetchCustomPages().firstOrNull { it.id == pageId }
                    ?: return@launch postErrorMessage("This page is no longer available.")
                displayData.value = CustomPageDisplayData(
                    toolbarData = ToolbarData(title = page.title.orEmpty()),
                    eventBannerData = EventBannerData(config?.bannerUrl.orEmpty(), config?.title.orEmpty()),
                    htmlContent = page.html.orEmpty(),
                )
            } catch (error: Throwable) {
                // A thrown error is posted with its message, or "" when it has none.
                postErrorMessage(error.message.orEmpty())
            }
        }
    }
}
