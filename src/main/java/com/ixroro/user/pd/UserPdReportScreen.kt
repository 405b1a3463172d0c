/*
 * Renders a scrollable report of credits: a bordered summary card, then either a list header with
 * date headers and session cards, or an empty-state message instead of both. The public screen
 * holds no data of its own; the caller supplies the content, loading flag, error text and dismiss
 * callback. The only state it keeps is a snackbar host and a scroll state. Error and loading views
 * are stacked over the content inside one Box, and back navigation goes through the activity's
 * back-pressed dispatcher. The two previews feed it sample data.
 */
package com.ixroro.user.pd

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixroro.R
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.user.pd.PdCreditReportDateHeader
import com.ixroro.models.user.pd.PdCreditReportDisplayData
import com.ixroro.models.user.pd.PdCreditReportSessionItem
import com.ixroro.models.user.pd.PdCreditReportSummary
import com.ixroro.utils.ModelProvider
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.DimensionSize
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
fun UserPdReportScreen(
    toolbarData: ToolbarData,
    data: PdCreditReportDisplayData,
    showLoading: Boolean,
    errorMessage: String,
    dismissErrorAction: () -> Unit
) {
    // Null when no dispatcher owner is provided in the composition; the safe call in the back
    // action then makes the back button do nothing instead of crashing.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Remembered so the same host survives recomposition; it is shared by the Scaffold's
    // SnackbarHost and ErrorMessageView, so a snackbar shown through one appears in the other.
    val snackbarHostState = remember { SnackbarHostState() }

    AppTheme {
        // The back action is remembered with the dispatcher as its key, so ToolbarView gets the
        // same lambda each recomposition until the dispatcher changes.
        Scaffold(
            topBar = {
                ToolbarView(
                    toolbarData = toolbarData,
                    backAction = remember(backPressedDispatcher) { { backPressedDispatcher?.onBackPressed() } }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { contentPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .background(AppColor.backgroundLightDefault)
            ) {
                // The scroll modifier comes before the padding, so the horizontal padding is
                // applied inside the scrolling area rather than around it.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = SpacingSize.defaultPadding)
                ) {
                    ReportSummary(
                        data = data.summaryData,
                        modifier = Modifier.padding(vertical = SpacingSize.defaultPadding)
                    )

                    // isBlank treats both "" and whitespace-only text as no message, and the list
                    // is shown. Any non-blank message replaces the header and the whole list, even
                    // when listData still holds items.
                    if (data.emptyStateMessage.isBlank()) {
                        ListHeader(
                            text = data.listHeaderText,
                            modifier = Modifier.padding(top = SpacingSize.smallPadding)
                        )

                        // Items render in the order given; this code builds no grouping, so a date
                        // header only appears above its sessions if the caller places it before
                        // them. An item that is neither type matches no branch and renders
                        // nothing.
                        data.listData.forEach { listItem ->
                            when (listItem) {
                                is PdCreditReportDateHeader -> {
                                    ListGroupHeader(
                                        text = listItem.dateText,
                                        modifier = Modifier.padding(top = SpacingSize.defaultPadding)
                                    )
                                }

                                is PdCreditReportSessionItem -> {
                                    ListItem(
                                        data = listItem,
                                        modifier = Modifier.padding(top = SpacingSize.defaultPadding)
                                    )
                                }
                            }
                        }

                    } else {
                        Text(
                            text = data.emptyStateMessage,
                            modifier = Modifier.padding(top = SpacingSize.smallPadding),
                            color = AppColor.textDarkDefault
                        )
                    }
                }

                // Declared after the Column inside the Box, so it is drawn above the report
                // content.
                ErrorMessageView(
                    errorMessage = errorMessage,
                    dismissErrorAction = dismissErrorAction,
                    snackbarHostState = snackbarHostState
                )

                // Last child of the Box, so when shown it covers both the content and the error
                // view.
                LoadingView(showLoading = showLoading)
            }
        }
    }
}

/**
 * Draws the border before padding, so both paddings fall inside the outline. The two padding calls
 * add up to the default padding on every side.
 */
@Composable
private fun ReportSummary(modifier: Modifier = Modifier, data: PdCreditReportSummary) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppColor.divider,
                shape = RoundedCornerShape(DimensionSize.roundedCornerRadius)
            )
            .padding(vertical = SpacingSize.defaultPadding)
            .padding(horizontal = SpacingSize.defaultPadding)
    ) {
        Text(
            text = data.totalCreditsLabel,
            modifier = Modifier.padding(bottom = SpacingSize.smallPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.body
        )

        // The total and its unit share a row so that, for example, a total of "120" and a unit of
        // "credits" read as one figure.
        Row {
            Text(
                text = data.totalCreditsText,
                color = AppColor.textDarkDefault,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )

            // Aligned to the row's bottom so the smaller body-size unit sits level with the foot
            // of the 24sp total rather than at its top.
            Text(
                text = data.totalCreditUnit,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(start = SpacingSize.smallPadding),
                fontSize = TextSize.body,
                color = AppColor.textDarkDefault
            )
        }

        // Uses the smaller info size and colour to set the update time apart from the total above
        // it.
        Text(
            text = data.lastUpdatedText,
            modifier = Modifier.padding(top = SpacingSize.smallPadding),
            fontSize = TextSize.info,
            color = AppColor.textInfo
        )
    }
}

/**
 * Medium weight sets this single header apart from the plain date group headers below it.
 */
@Composable
private fun ListHeader(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = FontWeight.Medium,
        color = AppColor.textDarkDefault
    )
}

@Composable
private fun ListGroupHeader(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        color = AppColor.textDarkDefault
    )
}

/**
 * Uses the same bordered card styling as ReportSummary, so sessions and the summary look alike.
 */
@Composable
private fun ListItem(modifier: Modifier = Modifier, data: PdCreditReportSessionItem) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppColor.divider,
                shape = RoundedCornerShape(DimensionSize.roundedCornerRadius)
            )
            .padding(vertical = SpacingSize.defaultPadding)
            .padding(horizontal = SpacingSize.defaultPadding)
    ) {
        Text(
            text = data.sessionName,
            fontSize = TextSize.body,
            fontWeight = FontWeight.Medium,
            color = AppColor.textDarkDefault
        )

        Row(
            modifier = Modifier.padding(top = SpacingSize.smallPadding)
        ) {
            // The description is a fixed English string, not a string resource.
            Image(
                painter = painterResource(R.drawable.icon_pd),
                contentDescription = "PD credits icon",
                modifier = Modifier.align(Alignment.CenterVertically)
            )

            // Start padding keeps a small gap between the icon and the credits text.
            Text(
                modifier = Modifier.padding(start = SpacingSize.smallPadding),
                text = data.creditsText,
                fontSize = TextSize.body,
                color = AppColor.textDarkDefault
            )
        }
    }
}


/**
 * Passes false for loading, an empty error message and a no-op dismiss action, alongside sample
 * toolbar and report data.
 */
@Preview
@Composable
private fun UserPdReportScreen_Preview() {
    val toolbarData = ModelProvider.provideToolbarData()
    val displayData = ModelProvider.providePdCreditReportDisplayData()

    UserPdReportScreen(toolbarData, displayData, false, "", {})
}

@Preview
@Composable
private fun UserPdReportScreen_EmptyState_Preview() {
    val toolbarData = ModelProvider.provideToolbarData()
    // Differs from the other preview only in the true argument passed to the display-data
    // provider.
    val displayData = ModelProvider.providePdCreditReportDisplayData(true)

    UserPdReportScreen(toolbarData, displayData, false, "", {})
}
