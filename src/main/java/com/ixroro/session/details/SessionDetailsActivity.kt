/*
 * Opens one session's details from a sessionId extra and wires SessionDetailsViewModel's state
 * flows into SessionDetailsScreen, passing every user action back as a view model method
 * reference. The view model turns clicks into one-shot string events for URLs, users and sharing.
 * The activity acts on each through a LaunchedEffect keyed on its value and ignores blank values.
 * getIntent builds the intent that carries the id under the same key onCreate reads.
 */
package com.ixroro.session.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.BaseActivity
import com.ixroro.app.toUrlScreen
import com.ixroro.app.toUserDetailsScreen
import com.ixroro.utils.LifecycleHandler
import com.ixroro.view.image.ImageHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Session details: the session's info, people, files and actions, from its sessionId extra.
 */
@AndroidEntryPoint(BaseActivity::class)
class SessionDetailsActivity : Hilt_SessionDetailsActivity() {
    @Inject
    lateinit var imageHelper: ImageHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id rather than null, and that is what supplyData
        // receives.
        val sessionId = intent.getStringExtra("sessionId").orEmpty()
        setContent {
            val viewModel: SessionDetailsViewModel = viewModel()
            // This runs on every recomposition, but supplyData returns early when the id is
            // unchanged, so loading starts only on the first call.
            viewModel.supplyData(sessionId)
            LifecycleHandler(viewModel)
            val header by viewModel.observeHeaderData().collectAsStateWithLifecycle()
            val info by viewModel.observeInfoData().collectAsStateWithLifecycle()
            val checkIn by viewModel.observeCheckInData().collectAsStateWithLifecycle()
            val videoStream by viewModel.observeVideoStreamData().collectAsStateWithLifecycle()
            val roles by viewModel.observeRolesData().collectAsStateWithLifecycle()
            val types by viewModel.observeTypesData().collectAsStateWithLifecycle()
            val attendees by viewModel.observeAttendeesData().collectAsStateWithLifecycle()
            val mainAction by viewModel.observeMainActionData().collectAsStateWithLifecycle()
            val feedback by viewModel.observeFeedbackData().collectAsStateWithLifecycle()
            val feedbackDialog by viewModel.observeFeedbackDialogData().collectAsStateWithLifecycle()
            val feedbackWebviewUrl by viewModel.observeFeedbackWebviewUrl().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            // These three are events kept in state flows: each holds a target until
            // resetEventStates sets it blank again.
            val showUrl by viewModel.observeShowUrlScreenEvents().collectAsStateWithLifecycle()
            val showUser by viewModel.observeShowUserEvents().collectAsStateWithLifecycle()
            val share by viewModel.observeShareEvents().collectAsStateWithLifecycle()

            // The effect restarts whenever the URL changes, and the blank check keeps the initial
            // and reset values from opening anything. The same URL twice in a row won't reopen
            // unless it was reset in between, since a StateFlow skips equal values.
            LaunchedEffect(showUrl) {
                if (showUrl.isNotBlank()) toUrlScreen(this@SessionDetailsActivity, showUrl)
            }
            LaunchedEffect(showUser) {
                if (showUser.isNotBlank()) toUserDetailsScreen(this@SessionDetailsActivity, showUser)
            }
            // Shares the link as plain text through the system chooser, titled with the session
            // title as read when the effect runs.
            LaunchedEffect(share) {
                if (share.isNotBlank()) {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share)
                    startActivity(Intent.createChooser(send, header.title))
                }
            }

            // Roles and attendees both route to handleUserClick, which opens the user by id.
            SessionDetailsScreen(
                toolbarData = header,
                infoData = info,
                checkInData = checkIn,
                videoStreamData = videoStream,
                rolesData = roles,
                typesData = types,
                attendeesData = attendees,
                mainActionButtonData = mainAction,
                feedbackData = feedback,
                feedbackDialogData = feedbackDialog,
                feedbackWebviewUrl = feedbackWebviewUrl,
                showLoading = showLoading,
                errorMessage = errorMessage,
                backAction = ::finish,
                shareClickAction = viewModel::handleShareClick,
                addressClickAction = viewModel::handleAddressClick,
                checkInClickAction = viewModel::handleCheckInClick,
                videoStreamClickAction = viewModel::handleVideoStreamClick,
                evaluationClickAction = viewModel::handleEvaluationClick,
                roleClickAction = viewModel::handleUserClick,
                fileClickAction = viewModel::handleFileClick,
                attendeeClickAction = viewModel::handleUserClick,
                mainButtonClickAction = viewModel::handleMainButtonClick,
                feedbackClickAction = viewModel::handleFeedbackClick,
                feedbackSubmittedAction = viewModel::handleFeedbackSubmitted,
                feedbackOptionSelectAction = viewModel::handleFeedbackOptionSelect,
                feedbackInputAction = viewModel::handleFeedbackInput,
                feedbackSubmitAction = viewModel::handleFeedbackSubmit,
                feedbackDialogDismissAction = viewModel::handleFeedbackDialogDismiss,
                errorDismissAction = viewModel::handleDismissError,
            )
        }
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate, or the screen opens with an empty id.
         */
        fun getIntent(context: Context, sessionId: String): Intent =
            Intent(context, SessionDetailsActivity::class.java).putExtra("sessionId", sessionId)
    }
}
