/*
 * Shows a searchable list of people. The activity reads the type and an optional session id from
 * its intent and passes them to UserListViewModel. It then hands the view model's title, search
 * bar, list, messages and loading flag to UserListScreen. Edits, the clear icon and error
 * dismissal go back to the view model, and a tapped person opens the details screen. getIntent
 * writes the extras that onCreate reads.
 */
package com.ixroro.user.list

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.toUserDetailsScreen
import com.ixroro.models.user.UserType
import dagger.hilt.android.AndroidEntryPoint

/**
 * The people list of the "userType" extra, at the event or, with a "sessionId", in that
 * session; a tapped person opens their details.
 */
@AndroidEntryPoint(BaseActivity::class)
class UserListActivity : Hilt_UserListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a UserType, falls back to attendees.
        val userType = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("userType", UserType::class.java)
        else @Suppress("DEPRECATION") (intent.getSerializableExtra("userType") as? UserType)) ?: UserType.Attendee
        setContent {
            val viewModel: UserListViewModel = viewModel()
            // This is called on every recomposition, but the view model ignores a type it already
            // has, so the load starts once. A missing session id is passed as an empty string.
            viewModel.supplyData(userType, intent.getStringExtra("sessionId").orEmpty())
            val toolbarTitle by viewModel.observeToolbarTitle().collectAsStateWithLifecycle()
            val searchBarData by viewModel.observeSearchBarData().collectAsStateWithLifecycle()
            val listData by viewModel.observeListData().collectAsStateWithLifecycle()
            val emptyResultsMessage by viewModel.observeEmptyResultsMessage().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            UserListScreen(
                toolbarTitle = toolbarTitle,
                searchBarData = searchBarData,
                data = listData,
                emptyResultsMessage = emptyResultsMessage,
                errorMessage = errorMessage,
                showLoading = showLoading,
                searchTextChangeAction = viewModel::handleSearchTextChange,
                searchBarEndIconClickAction = viewModel::handleSearchBarEndIconClick,
                userItemClickAction = { toUserDetailsScreen(this, it.displayData.id, userType) },
                dismissErrorAction = viewModel::handleDismissError,
            )
        }
    }

    companion object {
        fun getIntent(context: Context, userType: UserType, sessionId: String): Intent =
            Intent(context, UserListActivity::class.java)
                .putExtra("userType", userType)
                .putExtra("sessionId", sessionId)
    }
}
