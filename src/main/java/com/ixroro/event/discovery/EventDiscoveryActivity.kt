package com.ixroro.event.discovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.toEventSearchScreen
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class EventDiscoveryActivity : Hilt_EventDiscoveryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: EventDiscoveryViewModel = viewModel()
            val searchBarData by viewModel.observeSearchBarData().collectAsStateWithLifecycle()
            val sections by viewModel.observeSections().collectAsStateWithLifecycle()
            val dialogData by viewModel.observeDialogData().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)
            EventDiscoveryScreen(
                searchBarData = searchBarData,
                sectionsData = sections,
                dialogData = dialogData,
                errorMessage = errorMessage,
                showLoading = showLoading,
                searchBarClickAction = { toEventSearchScreen(this) },
                eventClickAction = { _, _ -> },
                dialogPositiveButtonAction = { viewModel.handleDismissDialog() },
                dialogNegativeButtonAction = { viewModel.handleDismissDialog() },
                dismissErrorAction = viewModel::handleDismissError,
                dismissDialogAction = viewModel::handleDismissDialog,
            )
        }
    }

    companion object {
        fun getIntent(context: Context, fromEventDeletion: Boolean): Intent =
            Intent(context, EventDiscoveryActivity::class.java).putExtra("fromEventDeletion", fromEventDeletion)
    }
}
