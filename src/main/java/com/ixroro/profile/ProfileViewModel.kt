/*
 * Drives the My account page. loadProfile reads the current event's config and the stored user,
 * and buildProfileDisplayData turns them into sections of rows. A row tap either runs a user
 * action, opens a confirm dialog, or publishes the row id for the screen to navigate. Each
 * use-case call ends through reloading or showError, which hide the spinner and then either reload
 * the profile or post an error message.
 */
package com.ixroro.profile

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.app.DialogStyle
import com.ixroro.models.auth.User
import com.ixroro.models.config.EventConfig
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.profile.ProfileButtonData
import com.ixroro.models.profile.ProfileButtonId
import com.ixroro.models.profile.ProfileDisplayData
import com.ixroro.models.profile.ProfileSectionData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.config.EventConfigRepository
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.repositories.user.ModifyUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * My account: the signed-in user and the rows the event's settings allow.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val eventConfigRepository: EventConfigRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val modifyUserUseCase: ModifyUserUseCase,
    private val fetchEventDataUseCase: FetchEventDataUseCase,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel {

    private val toolbarData = MutableStateFlow(ToolbarData(title = "My Account"))
    private val profileDisplayData = MutableStateFlow(ProfileDisplayData())
    private val dialogData = MutableStateFlow(DialogDisplayData())
    private val showLoading = MutableStateFlow(false)
    // The screen a row opens; null once it has opened.
    private val openScreenEvents = MutableStateFlow<ProfileButtonId?>(null)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Set by each loadProfile; it is null until the first load finishes and is reused by the
     * refresh action.
     */
    private var config: EventConfig? = null

    /**
     * Loads at creation, so the page fills without the screen having to ask.
     */
    init {
        loadProfile()
    }

    fun observeToolbarData(): StateFlow<ToolbarData> = toolbarData

    fun observeProfileDisplayData(): StateFlow<ProfileDisplayData> = profileDisplayData

    fun observeDialogData(): StateFlow<DialogDisplayData> = dialogData

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun observeOpenScreenEvents(): StateFlow<ProfileButtonId?> = openScreenEvents

    /**
     * The screen calls this after navigating, so the same row can fire again.
     */
    override fun resetEventStates() {
        openScreenEvents.value = null
    }

    /**
     * Each call starts its own coroutine; if two overlap, whichever finishes last decides what the
     * page shows. The config is fetched for whatever event id is stored at that moment.
     */
    fun loadProfile() {
        viewModelScope.launch {
            config = eventConfigRepository.getEventConfig(userPreferencesRepository.getCurrentEventId())
            profileDisplayData.value = buildProfileDisplayData(profileRepository.getUser(), config)
        }
    }

    fun handleButtonClick(data: ProfileButtonData) {
        // SIGN_OUT and DELETE_ACCOUNT only open a confirm dialog. Ids not listed here, such as
        // EDIT_PROFILE or PD_REPORT, are published for ProfileScreenProvider to open.
        when (data.id) {
            // The toggle sends the opposite of its shown state, so a checked row (true) asks for
            // false. On success the profile reloads and the row shows the stored value.
            ProfileButtonId.EMAIL_ANNOUNCEMENTS -> modifyUserUseCase.updateUser({ updateUser(emailAnnouncements = !data.isChecked) }, reloading())
            ProfileButtonId.EMAIL_REMINDERS -> modifyUserUseCase.updateUser({ updateUser(emailReminders = !data.isChecked) }, reloading())
            ProfileButtonId.REFRESH_DATA -> {
                // Only the refresh turns the spinner on here; reloading turns it off however the
                // import ends.
                showLoading.value = true
                fetchEventDataUseCase.startInitialDataImport(config?.baseUrl.orEmpty(), reloading())
            }
            ProfileButtonId.SIGN_OUT -> dialogData.value = DialogDisplayData(
                DialogId.SIGN_OUT, "Sign out", "Do you want to sign out?", positiveButtonText = "Sign out", negativeButtonText = "Cancel"
            )
            ProfileButtonId.DELETE_ACCOUNT -> dialogData.value = DialogDisplayData(
                DialogId.DELETE_ACCOUNT, "Delete account", "We will e-mail you a link that deletes your account.",
                positiveButtonText = "Send e-mail", negativeButtonText = "Cancel", style = DialogStyle.DESTRUCTIVE
            )
            else -> openScreenEvents.value = data.id
        }
    }

    fun handleDialogPositive(data: DialogDisplayData) {
        // The dialog is closed first; its id is still read from the data argument.
        handleDismissDialog()
        showLoading.value = true
        when (data.id) {
            DialogId.SIGN_OUT -> modifyUserUseCase.signOut(reloading())
            // On success the spinner is hidden and the notice is shown through postErrorMessage.
            // On failure, showError runs, with no reload.
            DialogId.DELETE_ACCOUNT -> modifyUserUseCase.sendAccountDeleteEmail(ResultAction(
                { showLoading.value = false; postErrorMessage("Check your e-mail for the link that deletes your account.") },
                ::showError
            ))
            else -> showLoading.value = false
        }
    }

    fun handleDismissDialog() {
        dialogData.value = DialogDisplayData()
    }

    /**
     * Generic, so the same handler shape fits use cases with different result types. Success hides
     * the spinner and reloads; failure goes to showError.
     */
    private fun <T> reloading() = ResultAction<T>({ showLoading.value = false; loadProfile() }, ::showError)

    private fun showError(error: Throwable) {
        showLoading.value = false
        // Uses a fixed fallback text when the Throwable has no message.
        postErrorMessage(error.message ?: "Something went wrong.")
    }
}

/**
 * Signed in: the user's rows, PD report and QR code only where the event enables them. Signed
 * out: sign-in instead. Both keep the event and help rows.
 */
internal fun buildProfileDisplayData(user: User?, config: EventConfig?): ProfileDisplayData {
    // A null isChecked makes a navigation row with an arrow and no toggle. Any Boolean makes a
    // toggle row with that state and no icon.
    fun row(id: ProfileButtonId, title: String, isChecked: Boolean? = null) =
        ProfileButtonData(id, title, endIconResource = if (isChecked == null) "ic_arrow_right" else "", showToggle = isChecked != null, isChecked = isChecked == true)
    val common = listOf(
        ProfileSectionData("Event", listOf(row(ProfileButtonId.CHANGE_EVENT, "Change event"), row(ProfileButtonId.REFRESH_DATA, "Refresh data"))),
        ProfileSectionData("Help", listOf(row(ProfileButtonId.SUPPORT, "Support"), row(ProfileButtonId.PRIVACY, "Privacy policy"))),
    )
    // Signed out: a sign-in section followed by the Event and Help sections, three sections in
    // all.
    if (user == null) {
        return ProfileDisplayData(UserDisplayData(name = "Not signed in"), listOf(ProfileSectionData(sectionData = listOf(row(ProfileButtonId.SIGN_IN, "Sign in")))) + common)
    }
    // takeIf yields null when a flag is off or config is null, and listOfNotNull drops it, so this
    // section has one to three rows.
    val userRows = listOfNotNull(
        row(ProfileButtonId.EDIT_PROFILE, "Edit profile"),
        row(ProfileButtonId.PD_REPORT, "PD credit report").takeIf { config?.pdCreditsEnabled == true },
        row(ProfileButtonId.QR_CODE, "QR code").takeIf { config?.qrCodeEnabled == true },
    )
    val emailRows = listOf(
        row(ProfileButtonId.EMAIL_ANNOUNCEMENTS, "E-mail announcements", user.optIns.emailAnnouncements),
        row(ProfileButtonId.EMAIL_REMINDERS, "E-mail reminders", user.optIns.emailReminders),
    )
    val accountRows = listOf(row(ProfileButtonId.SIGN_OUT, "Sign out"), row(ProfileButtonId.DELETE_ACCOUNT, "Delete account"))
    return ProfileDisplayData(
        UserDisplayData(name = user.name, avatarUrl = user.avatarUrl, userInitials = "${user.firstName.take(1)}${user.lastName.take(1)}".uppercase()),
        listOf(ProfileSectionData(sectionData = userRows), ProfileSectionData("E-mail", emailRows)) + common + listOf(ProfileSectionData("Account", accountRows))
    )
}
