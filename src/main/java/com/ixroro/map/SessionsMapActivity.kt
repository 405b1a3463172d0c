/*
 * Lists the current event's map places in a Compose screen fed by SessionsMapViewModel. The
 * activity reads the session id from its intent and passes it to the view model. It then collects
 * four state flows: the map, its features, the loading flag and the error message. The toolbar
 * shows the map's location, each feature becomes a name-and-title row, and errors reach a snackbar
 * through ErrorMessageView. getIntent writes the same "sessionId" extra that onCreate reads.
 */
package com.ixroro.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.utils.topContentPadding
import com.ixroro.view.ErrorMessageView
import com.ixroro.view.LoadingView
import com.ixroro.view.ToolbarView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sessions map: no map is drawn; the event's map places are listed, with the given
 * session's place first.
 */
@AndroidEntryPoint(BaseActivity::class)
class SessionsMapActivity : Hilt_SessionsMapActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id; the map still loads, but the session lookup then
        // uses the empty id.
        val sessionId = intent.getStringExtra("sessionId").orEmpty()
        setContent {
            val viewModel: SessionsMapViewModel = viewModel()
            // This runs on every recomposition, but supplyData returns early for an id it already
            // has, so each view model loads once.
            viewModel.supplyData(sessionId)
            val geoMap by viewModel.observeGeoMap().collectAsStateWithLifecycle()
            val features by viewModel.observeFeatures().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val snackbarHostState = remember { SnackbarHostState() }
            AppTheme {
                // The title falls back to "Map" until a stored map arrives.
                Scaffold(
                    topBar = { ToolbarView(title = geoMap?.location ?: "Map", backAction = ::finish) },
                    snackbarHost = { SnackbarHost(snackbarHostState) },
                ) { padding ->
                    Column(modifier = Modifier.fillMaxSize().topContentPadding(padding).background(AppColor.backgroundLightDefault)) {
                        LazyColumn {
                            // The view model has already ordered the features, with the session's
                            // place first, so the list keeps that order; a null name or title
                            // shows as empty text.
                            items(features) { feature ->
                                Column(modifier = Modifier.fillMaxWidth().padding(SpacingSize.defaultPadding)) {
                                    Text(text = feature.name.orEmpty(), color = AppColor.textDarkDefault, fontSize = TextSize.title)
                                    Text(text = feature.title.orEmpty(), color = AppColor.textInfo, fontSize = TextSize.body)
                                }
                                HorizontalDivider(color = AppColor.divider)
                            }
                        }
                    }
                    // Gets this Scaffold's snackbar host state, and handleDismissError to clear
                    // the message.
                    ErrorMessageView(errorMessage, viewModel::handleDismissError, snackbarHostState)
                    // Shows until the view model's load finishes, whether it succeeded or failed.
                    LoadingView(showLoading = showLoading)
                }
            }
        }
    }

    companion object {
        /**
         * The extra key must match the one onCreate reads, or the screen gets an empty session id.
         */
        fun getIntent(context: Context, sessionId: String): Intent =
            Intent(context, SessionsMapActivity::class.java).putExtra("sessionId", sessionId)
    }
}
