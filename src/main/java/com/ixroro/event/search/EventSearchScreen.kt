/*
 * Lays out the event search page only from values passed in: a search bar, a bold header, up to
 * two messages and a lazy list of events, with the error snackbar and the loading view drawn over
 * them. Apart from the remembered snackbar host it keeps no state, so the caller owns every value.
 * Each user action leaves through a callback: text edits, the bar's end icon, row clicks and
 * dismissing the error. Inside the Box the Column comes first, so the error and loading views
 * composed after it sit on top of the content.
 */
package com.ixroro.event.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.search.SearchBarData
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.search.SearchBar
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun EventSearchScreen(
    searchBarData: SearchBarData,
    headerText: String,
    events: List<EventSearchDisplayData>,
    eventSearchMessage: String,
    eventWarningMessage: String,
    errorMessage: String,
    showLoading: Boolean,
    searchTextChangedAction: (String) -> Unit,
    searchEndIconClickAction: () -> Unit,
    eventClickAction: (EventSearchDisplayData) -> Unit,
    dismissErrorAction: () -> Unit,
) {
    // Remembered so the host, and any snackbar it is showing, lasts across recompositions instead
    // of being recreated with each new value.
    val snackbarHostState = remember { SnackbarHostState() }
    AppTheme {
        // imePadding lifts the snackbar above the soft keyboard, which is usually open while the
        // user types in the search bar.
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState, modifier = Modifier.imePadding()) }) { scaffoldPadding ->
            Box(
                Modifier
                    .background(AppColor.backgroundLightDefault)
                    .topContentPadding(scaffoldPadding)
                    .fillMaxSize()
            ) {
                // Children stack top to bottom, and the list comes last, so it sits below the bar,
                // the header and the messages.
                Column {
                    SearchBar(
                        modifier = Modifier.padding(horizontal = SpacingSize.defaultPadding),
                        data = searchBarData,
                        textChangedAction = searchTextChangedAction,
                        endIconClickAction = searchEndIconClickAction,
                    )
                    Text(
                        text = headerText,
                        modifier = Modifier.padding(SpacingSize.defaultPadding),
                        color = AppColor.textDarkDefault,
                        fontSize = TextSize.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    // Each message is paired with its own color, and blank ones are dropped. With
                    // both blank nothing shows; with both set, the info line comes before the
                    // error-colored warning. For example, an empty info message with the warning
                    // "No events match \"gala\"." shows only the warning.
                    listOf(eventSearchMessage to AppColor.textInfo, eventWarningMessage to AppColor.textError)
                        .filter { it.first.isNotBlank() }
                        .forEach { (message, color) ->
                            Text(
                                text = message,
                                modifier = Modifier.padding(horizontal = SpacingSize.defaultPadding),
                                color = color,
                                fontSize = TextSize.body,
                            )
                        }
                    // Rows are composed lazily, and a click hands that row's
                    // EventSearchDisplayData back through eventClickAction.
                    LazyColumn {
                        items(events) { event ->
                            EventSearchView(data = event, clickAction = eventClickAction)
                        }
                    }
                }
                // Composed after the Column, so the snackbar it drives through snackbarHostState
                // is drawn above the content.
                ErrorMessageView(errorMessage, dismissErrorAction, snackbarHostState)
                // Composed last in the Box, so it is drawn above everything else while showLoading
                // is true.
                LoadingView(showLoading)
            }
        }
    }
}
