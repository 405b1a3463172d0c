/*
 * Shows the PD credit report as a Compose screen. It collects the view model's toolbar, report,
 * loading and error flows as state and passes them, with the error-dismiss callback, to
 * UserPdReportScreen, which recomposes when any of them changes.
 */
package com.ixroro.user.pd

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class UserPdReportActivity : Hilt_UserPdReportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() returns the instance scoped to this activity, so recompositions and
            // configuration changes reuse it and don't start a new fetch.
            val viewModel: UserPdReportViewModel = viewModel()
            // Collection pauses while the lifecycle is below STARTED and resumes with the latest
            // value.
            val toolbarData by viewModel.observeToolbarData().collectAsStateWithLifecycle()
            val pdCreditReportDisplayData by viewModel.observePdCreditReportDisplayData()
                .collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)
            UserPdReportScreen(
                toolbarData, pdCreditReportDisplayData, showLoading, errorMessage,
                viewModel::handleDismissError
            )
        }
    }
}
