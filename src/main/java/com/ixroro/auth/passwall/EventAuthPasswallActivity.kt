/*
 * Hosts the passcode screen of a private event; this activity builds the screen itself from two
 * view model flows, the typed passcode and its errors. EventAuthPasswallViewModel gets the event
 * read from the intent and raises flags that this activity turns into navigation: sign-in with
 * event change turned off, registration, contacting the organizer, the schedule, or closing. The
 * outcomes of those screens come back through the two result launchers into the view model's
 * completed and cancelled handlers.
 */
package com.ixroro.auth.passwall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixroro.app.AuthActivityResultLauncher
import com.ixroro.app.BaseActivity
import com.ixroro.app.RegistrationActivityResultLauncher
import com.ixroro.app.toAuth
import com.ixroro.app.toContactOrganizer
import com.ixroro.app.toRegistration
import com.ixroro.app.toSchedule
import com.ixroro.auth.AuthFieldErrorType
import com.ixroro.event.EventDetailsProvider
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.event.EventSearchDisplayData
import com.ixroro.models.event.EventSearchItem
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.form.InputFieldType
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.repositories.app.BaseAppHelper
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase
import com.ixroro.utils.LifecycleHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The passcode screen of a private event (AppNavigation's toAuthPasswall).
 */
@AndroidEntryPoint(BaseActivity::class)
class EventAuthPasswallActivity : Hilt_EventAuthPasswallActivity() {
    @Inject
    lateinit var appHelper: BaseAppHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once before composition; as? gives null if the extra is missing or is not an
        // EventSearchItem.
        @Suppress("DEPRECATION")
        val eventItem = intent.getSerializableExtra(EventDetailsProvider.EVENT_ITEM) as? EventSearchItem
        setContent {
            val viewModel: EventAuthPasswallViewModel = viewModel()
            LaunchedEffect(viewModel) { viewModel.supplyData(eventItem) }
            // Three of the five slots go to handleAuthAndRegistrationCompleted and two to
            // handleRegistrationFormCancelled; which outcome each slot means is fixed by
            // AuthActivityResultLauncher's parameter order, so keep this order.
            val authLauncher = AuthActivityResultLauncher(
                viewModel::handleAuthAndRegistrationCompleted,
                viewModel::handleRegistrationFormCancelled,
                viewModel::handleAuthAndRegistrationCompleted,
                viewModel::handleAuthAndRegistrationCompleted,
                viewModel::handleRegistrationFormCancelled,
            )
            // Same slot order as AuthenticationActivity (complete, skipped, canceled), so a
            // skipped registration counts as completed here too.
            val registrationLauncher = RegistrationActivityResultLauncher(
                viewModel::handleRegistrationFormCompleted,
                viewModel::handleRegistrationFormCompleted,
                viewModel::handleRegistrationFormCancelled,
            )
            val eventData by viewModel.observeDisplayEventData().collectAsStateWithLifecycle()
            val passwall by viewModel.observePasswall().collectAsStateWithLifecycle()
            val inputValidationErrors by viewModel.observeInputValidationErrors().collectAsStateWithLifecycle()
            val errorMessage by viewModel.observeErrorMessage().collectAsStateWithLifecycle()
            val showLoading by viewModel.observeShowLoading().collectAsStateWithLifecycle()
            val toAuthentication by viewModel.observeToAuthentication().collectAsStateWithLifecycle()
            val toRegistration by viewModel.observeToRegistration().collectAsStateWithLifecycle()
            val toSchedule by viewModel.observeToSchedule().collectAsStateWithLifecycle()
            val toContactEventOrganizer by viewModel.observeToContactEventOrganizer().collectAsStateWithLifecycle()
            val closeScreen by viewModel.observeCloseScreen().collectAsStateWithLifecycle()
            LifecycleHandler(viewModel)

            LaunchedEffect(toAuthentication) {
                // false reaches AuthViewModel.supplyData through the intent extra, so the sign-in
                // form is built with allowChangeEvent false.
                if (toAuthentication) authLauncher.toAuth(this@EventAuthPasswallActivity, allowChangeEvent = false)
            }
            LaunchedEffect(toRegistration) {
                toRegistration?.let { registrationLauncher.toRegistration(this@EventAuthPasswallActivity, it) }
            }
            LaunchedEffect(toContactEventOrganizer) {
                // Blank means nothing pending; any other text is passed to toContactOrganizer as
                // it is.
                if (toContactEventOrganizer.isNotBlank()) toContactOrganizer(this@EventAuthPasswallActivity, toContactEventOrganizer)
            }
            LaunchedEffect(toSchedule, closeScreen) {
                if (toSchedule) toSchedule(this@EventAuthPasswallActivity, createNewStack = true)
                // Either flag finishes this screen; only toSchedule opens the schedule first.
                if (toSchedule || closeScreen) finish()
            }

            // The content is rebuilt on each recomposition from the latest passcode and errors,
            // and a null avatar URL gives an empty thumbnail list. The input and button callbacks
            // ignore which field or button fired, since the screen has one of each.
            AuthPasswallScreen(
                toolbarData = ToolbarData(title = "Private event"),
                displayData = passwallDisplayData(passwall, inputValidationErrors),
                eventData = EventSearchDisplayData(
                    thumbnails = listOfNotNull(eventData.avatarUrl?.let { EventSearchItem.Thumbnail(it) }),
                    title = eventData.title,
                    dateRange = eventData.dateRange,
                ),
                errorMessage = errorMessage,
                showLoading = showLoading,
                inputAction = { viewModel.handlePasswallInput(it.text) },
                linkTextClickAction = { viewModel.handleContactOrganizer() },
                buttonClickAction = { viewModel.signIn() },
                dismissErrorAction = viewModel::handleDismissError,
            )
        }
    }

    /**
     * Built here rather than by GetAuthDisplayDataUseCase, reusing only its PASSWALL id, and the
     * field shows only a BLANK_PASSWALL error. The link range marks "Contact the organizer": its C
     * sits at index 25, after the 25 characters of "Don't have the passcode? ", and 46 is one past
     * its last letter, so changing the sentence means recounting both numbers.
     */
    private fun passwallDisplayData(passwall: String, errors: List<AuthFieldErrorType>) = AuthDisplayData(
        headerText = "This event is private.",
        subHeaderText = LinkTextData(
            text = "Don't have the passcode? Contact the organizer.",
            indexRangesWithLinks = mapOf((25 to 46) to LinkTextData.LinkData(title = "Contact the organizer")),
        ),
        inputHeaderText = "Enter the event's passcode",
        inputs = listOf(
            InputFieldTextData(
                GetAuthDisplayDataUseCase.PASSWALL, passwall, "Passcode",
                errors.firstOrNull { it == AuthFieldErrorType.BLANK_PASSWALL }?.message.orEmpty(), InputFieldType.PASSWORD,
            )
        ),
        buttons = listOf(AuthButtonData(text = "Sign in")),
    )

    companion object {
        // Same extra key as EventAuthActivity; onCreate reads it back with getSerializableExtra.
        fun getIntent(context: Context, eventItem: EventSearchItem): Intent =
            Intent(context, EventAuthPasswallActivity::class.java).putExtra(EventDetailsProvider.EVENT_ITEM, eventItem)
    }
}
