/*
 * Draws the session search: a search bar on top, a notice when a non-blank search finds nothing,
 * and the results as a scrolling list below. It holds no state of its own. The bar data and the
 * list come in from the caller, and every tap or edit goes straight back through the given
 * callbacks, so the caller must feed the new state back before the screen changes.
 */
package com.ixroro.session.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixroro.models.schedule.ScheduleSessionDisplayData
import com.ixroro.models.search.SearchBarData
import com.ixroro.schedule.list.ScheduleSessionRow
import com.ixroro.utils.topContentPadding
import com.ixroro.view.search.SearchBar
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun ScheduleSearchScreen(
    searchBarData: SearchBarData,
    scheduleListData: List<ScheduleSessionDisplayData>,
    onSearchStartIconClick: () -> Unit,
    onSearchInputTextChange: (String) -> Unit,
    onSearchEndIconClick: () -> Unit,
    onSessionClicked: (ScheduleSessionDisplayData) -> Unit,
) {
    AppTheme {
        Scaffold { padding ->
            Column(modifier = Modifier.fillMaxSize().topContentPadding(padding).background(AppColor.backgroundLightDefault)) {
                SearchBar(
                    modifier = Modifier.padding(SpacingSize.defaultPadding),
                    data = searchBarData,
                    textChangedAction = onSearchInputTextChange,
                    startIconClickAction = onSearchStartIconClick,
                    endIconClickAction = onSearchEndIconClick,
                )
                // The notice needs both checks, because with blank text an empty list only means
                // no search has run. The quoted text is trimmed, so "  talk " shows as "talk".
                if (searchBarData.currentSearchText.isNotBlank() && scheduleListData.isEmpty()) {
                    Text(
                        text = "No sessions match \"${searchBarData.currentSearchText.trim()}\".",
                        modifier = Modifier.padding(horizontal = SpacingSize.defaultPadding),
                        color = AppColor.textInfo,
                        fontSize = TextSize.body
                    )
                }
                LazyColumn {
                    // Rows are keyed by session id, so ids must be unique in the list; a repeated
                    // id makes the lazy list fail.
                    items(scheduleListData, key = { it.id }) { ScheduleSessionRow(session = it, clickAction = onSessionClicked) }
                }
            }
        }
    }
}
