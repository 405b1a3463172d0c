/*
 * Draws an event discovery screen with a search bar above a vertically scrolling list of sections,
 * each section being a horizontally scrolling grid of event cards. Every value comes from the
 * caller; only the snackbar host state and the scroll positions are remembered here. A card click
 * travels up from EventGridRow's clickAction(event), through EventSection, to EventSections, which
 * adds the section index before calling eventClickAction. The error snackbar, the optional dialog
 * and the loading view are stacked in the same Box as the content and overlay it.
 */
package com.ixroro.event.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.event.EventDiscoverySection
import com.ixroro.models.event.EventSearchItem
import com.ixroro.models.search.SearchBarData
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.search.SearchBar
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

// Empty body for the dialog view.
private val dialogViewContent: (@Composable ColumnScope.() -> Unit) = {}

/**
 * Stateless: the screen shows whatever it is given and only reports user actions back through the
 * lambdas.
 */
@Composable
fun EventDiscoveryScreen(
    searchBarData: SearchBarData,
    sectionsData: List<EventDiscoverySection>,
    dialogData: DialogDisplayData,
    errorMessage: String,
    showLoading: Boolean,
    searchBarClickAction: () -> Unit,
    eventClickAction: (item: EventSearchItem, index: Int) -> Unit,
    dialogPositiveButtonAction: (data: DialogDisplayData) -> Unit,
    dialogNegativeButtonAction: (data: DialogDisplayData) -> Unit,
    dismissErrorAction: () -> Unit,
    dismissDialogAction: () -> Unit
) {
    // Remembered so queued snackbars survive recomposition; the same instance feeds both the
    // Scaffold's host and ErrorMessageView.
    val snackbarHostState = remember { SnackbarHostState() }
    AppTheme {
        // The host gets imePadding so snackbars stay above the soft keyboard.
        Scaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState, modifier = Modifier.imePadding())
            }
        ) { scaffoldPadding ->
            Box(
                Modifier
                    .background(AppColor.backgroundLightDefault)
                    .topContentPadding(scaffoldPadding)
                    .fillMaxSize()
            ) {
                Column {
                   // Here the bar is wired with clickAction only, so it acts as a tap target and
                   // not as an in-place text field.
                   SearchBar(
                       modifier = Modifier.padding(horizontal = SpacingSize.defaultPadding),
                       data = searchBarData,
                       clickAction = searchBarClickAction,
                   )
                    // With no sections, nothing below the search bar is composed.
                    if(sectionsData.isNotEmpty()) {
                        EventSections(
                            sections = sectionsData,
                            eventClickAction = eventClickAction,
                        )
                    }
                }

                ErrorMessageView(
                    errorMessage = errorMessage,
                    dismissErrorAction = dismissErrorAction,
                    snackbarHostState = snackbarHostState,
                )

                // UNKNOWN means no dialog; any other id shows one.
                if (dialogData.id != DialogId.UNKNOWN) {
                    DialogView(
                        data = dialogData,
                        dialogViewContent,
                        dismissAction = dismissDialogAction,
                        positiveButtonAction = { dialogPositiveButtonAction(dialogData) },
                        negativeButtonAction = { dialogNegativeButtonAction(dialogData) },
                    )
                }

                // Composed last, so when shown it covers everything else in the Box.
                LoadingView(
                    showLoading = showLoading,
                    backgroundTransparent = false
                )
            }
        }
    }
}

@Composable
private fun EventSections(
    modifier: Modifier = Modifier,
    sections: List<EventDiscoverySection>,
    eventClickAction: (item: EventSearchItem, index: Int) -> Unit,
) {
    // A scrolling Column composes every section at once; nothing is lazy here.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // The index reported on click is the section's index
        sections.forEachIndexed { index, section ->
            EventSection(
                section = section,
                eventClickAction = { eventClickAction(it, index) },
            )
        }
    }
}

@Composable
private fun EventSection(
    modifier: Modifier = Modifier,
    section: EventDiscoverySection,
    eventClickAction: (item: EventSearchItem) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = section.title,
            modifier = Modifier
                .padding(vertical = SpacingSize.defaultPadding)
                .padding(horizontal = SpacingSize.defaultPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.header,
            fontWeight = FontWeight.Bold
        )
        // The title is always drawn, but the subtitle only when it is not blank.
        if(section.subtitle.isNotBlank()) {
            Text(
                text = section.subtitle,
                modifier = Modifier
                    .padding(horizontal = SpacingSize.defaultPadding),
                color = AppColor.textDarkDefault,
                fontSize = TextSize.title
            )
        }
        EventGridRow(
            section = section,
            clickAction = eventClickAction,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EventGridRow(
    modifier: Modifier = Modifier,
    section: EventDiscoverySection,
    clickAction: (item: EventSearchItem) -> Unit
) {
    // Items fill each column top to bottom up to section.rows and then start a new column to the
    // right. For example, rows = 2 with 5 events gives columns of 2, 2 and 1. horizontalScroll
    // lets the columns run wider than the screen.
    FlowColumn(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        maxItemsInEachColumn = section.rows,
    ) {
        section.events.forEachIndexed { index, event ->
            EventRow(
                modifier = Modifier
                    .padding(start = if (index == 0) SpacingSize.defaultPadding else SpacingSize.smallPadding)
                    .padding(end = SpacingSize.smallPadding)
                    .padding(bottom = SpacingSize.defaultPadding)
                    .clickable {
                        clickAction(event)
                    }
                    .testTag("Event discovery ${section.title} item $index"),
                item = event,
            )
        }
    }
}

@Composable
private fun EventRow(
    modifier: Modifier = Modifier,
    item: EventSearchItem,
) {
    ElevatedCard(
        modifier = modifier
            .width(136.dp)
            .heightIn(min = 208.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = AppColor.backgroundLightDefault),
    ) {
        Column {
            EventImage(
                imageUrl = item.thumbnails.firstOrNull()?.url ?: ""
            )
            EventName(
                modifier = Modifier
                    .padding(vertical = SpacingSize.smallPadding)
                    .padding(horizontal = SpacingSize.smallPadding),
                name = item.title
            )
            EventDate(
                modifier = Modifier
                    .padding(horizontal = SpacingSize.smallPadding),
                date = item.dateRange
            )
        }
    }
}

@Composable
private fun EventImage(modifier: Modifier = Modifier, imageUrl: String) {
    // Coil loads the image asynchronously from the given URL into a 136.dp square.
    AsyncImage(
        model = imageUrl,
        contentDescription = "Event logo",
        modifier = modifier.size(136.dp)
    )
}

@Composable
private fun EventName(modifier: Modifier = Modifier, name: String) {
    Text(
        text = name,
        modifier = modifier,
        color = AppColor.textDarkDefault,
        fontSize = TextSize.body,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
    )
}

@Composable
private fun EventDate(modifier: Modifier = Modifier, date: String) {
    Text(
        text = date,
        modifier = modifier,
        color = AppColor.textInfo,
        fontSize = TextSize.info,
    )
}


/**
 * Renders the screen with ModelProvider sample data and no-op callbacks for the IDE preview.
 */
@Preview(showBackground = true)
@Composable
private fun EventDiscoveryScreen_Preview() {
    EventDiscoveryScreen(
        searchBarData = ModelProvider.provideSearchBarData(),
        sectionsData = ModelProvider.provideEventDiscoveryData(),
        dialogData = DialogDisplayData(),
        errorMessage = "",
        showLoading = false,
        searchBarClickAction = {},
        eventClickAction = { _, _ -> },
        dialogPositiveButtonAction = {},
        dialogNegativeButtonAction = {},
        dismissErrorAction = {},
        dismissDialogAction = {}
    )
}
