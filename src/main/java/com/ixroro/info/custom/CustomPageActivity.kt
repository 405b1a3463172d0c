/*
 * Shows one custom page. The "pageId" extra, or "" when it is absent, goes to CustomPageViewModel,
 * and CustomPageScreen renders the resulting display data and error, with dismissal going back to
 * the model.
 */
package com.ixroro.info.custom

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
 * A custom page of the event, by the "pageId" extra.
 */
@AndroidEntryPoint(BaseActivity::class)
class CustomPageActivity : Hilt_CustomPageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: CustomPageViewModel = viewModel()
            // This runs on every recomposition, but the model ignores an id it already has, so
            // only the first call loads.
            viewModel.supplyData(intent.getStringExtra("pageId").orEmpty())
            val data by viewModel.observeDisplayData().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            CustomPageScreen(data = data, errorMessage = errorMessage, dismissErrorAction = viewModel::handleDismissError)
        }
    }

    companion object {
        /**
         * Builds the Intent this Activity reads; pageId is its only extra.
         */
        fun getIntent(context: Context, pageId: String): Intent =
            Intent(context, CustomPageActivity::class.java).putExtra("pageId", pageId)
    }
}
