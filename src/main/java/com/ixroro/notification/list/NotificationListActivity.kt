/*
 * Hosts the notification list in Compose: it gets the screen's view model, turns each of its state
 * flows into Compose state, and hands those values and two view-model actions to
 * NotificationScreen, which redraws whenever a flow emits.
 */
package com.ixroro.notification.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The event's notifications.
 */
@AndroidEntryPoint(BaseActivity::class)
class NotificationListActivity : Hilt_NotificationListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so the load started in its init runs once per screen, not once per redraw.
            val viewModel: NotificationListViewModel = viewModel()
            // Flows are collected only while the activity is at least started, and each starts
            // from the flow's current value, so the first frame shows loading with an empty list.
            val toolbarData by viewModel.observeToolbarData().collectAsStateWithLifecycle()
            val bannerData by viewModel.observeBannerData().collectAsStateWithLifecycle()
            val notificationsData by viewModel.observeNotificationsData().collectAsStateWithLifecycle()
            val emptyMessage by viewModel.observeEmptyMessage().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            NotificationScreen(
                toolbarData = toolbarData,
                bannerData = bannerData,
                notificationsData = notificationsData,
                emptyMessage = emptyMessage,
                errorMessage = errorMessage,
                showLoading = showLoading,
                eventBannerClickAction = viewModel::handleEventBannerClick,
                dismissErrorAction = viewModel::handleDismissError,
            )
        }
    }

    companion object {
        /**
         * Takes no extras, because the screen loads everything itself.
         */
        fun getIntent(context: Context): Intent = Intent(context, NotificationListActivity::class.java)
    }
}
