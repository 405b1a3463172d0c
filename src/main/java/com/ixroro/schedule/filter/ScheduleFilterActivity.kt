/*
 * Shows the schedule filter values as a tappable list, each row naming its kind and value and
 * marking the picked ones with a check and bold text. The activity holds no state of its own. It
 * reads the list from ScheduleFilterViewModel as lifecycle-aware state, and every tap and the
 * clear button go back to the view model, so a row changes only when the view model's list
 * changes.
 */
package com.ixroro.schedule.filter

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ToolbarView
import com.ixroro.view.buttons.TextButton
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import dagger.hilt.android.AndroidEntryPoint

/**
 * The schedule filter: the event's session types and filters, by kind; tapping a value
 * picks or drops it. Within a kind any picked value matches; across kinds all must.
 */
@AndroidEntryPoint(BaseActivity::class)
class ScheduleFilterActivity : Hilt_ScheduleFilterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() scopes the view model to this activity, so recompositions and
            // configuration changes reuse the same instance and its collected list.
            val viewModel: ScheduleFilterViewModel = viewModel()
            // Collection pauses while the activity is below the started state, and the list is
            // empty until the view model's first emission.
            val items by viewModel.observeFilterItems().collectAsStateWithLifecycle()
            AppTheme {
                Scaffold(topBar = { ToolbarView(title = "Filter", backAction = ::finish) }) { padding ->
                    Column(modifier = Modifier.fillMaxSize().topContentPadding(padding).background(AppColor.backgroundLightDefault)) {
                        TextButton(modifier = Modifier.padding(SpacingSize.defaultPadding), text = "Clear filter", clickAction = viewModel::handleClearClick)
                        LazyColumn {
                            // Rows keep the view model's order. A selected item of type "track"
                            // with value "Design" reads "Track: Design  ✓" in bold, and tapping it
                            // passes that same item to handleFilterItemClick.
                            items(items) { item ->
                                Text(
                                    text = "${item.type.replaceFirstChar { it.uppercase() }}: ${item.value}" + if (item.selected) "  ✓" else "",
                                    modifier = Modifier.fillMaxWidth().clickable { viewModel.handleFilterItemClick(item) }.padding(SpacingSize.defaultPadding),
                                    color = AppColor.textDarkDefault,
                                    fontSize = TextSize.title,
                                    fontWeight = if (item.selected) FontWeight.Bold else FontWeight.Normal
                                )
                                HorizontalDivider(color = AppColor.divider)
                            }
                        }
                    }
                }
            }
        }
    }
}
