/*
 * Holds the edit-profile form as state flows that the screen observes and changes through the
 * handle methods. The init block builds the field list once from the repository's stored user.
 * Text edits, the avatar pick and validation errors each rewrite that same list by mapping over
 * it, so every field keeps its place. A save first checks the first and last names. It then sends
 * every trimmed text and any picked image to the modify use case, whose callbacks clear the
 * loading flag and either raise the close event or post an error.
 */
package com.ixroro.profile.edit

import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.form.InputFieldAvatarData
import com.ixroro.models.form.InputFieldData
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.form.InputFieldTextUpdateData
import com.ixroro.models.form.InputFieldUpdateData
import com.ixroro.models.navigation.ToolbarAction
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.repositories.user.ModifyUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Edit profile: the user's fields as inputs and the avatar, saved from the toolbar.
 */
@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    profileRepository: ProfileRepository,
    private val modifyUserUseCase: ModifyUserUseCase,
) : BaseViewModel(), ErrorViewModel {

    /**
     * Save is the only toolbar action, and handleToolbarAction ignores any other.
     */
    private val toolbarData = MutableStateFlow(ToolbarData(title = "Edit profile", actions = listOf(ToolbarAction.SAVE)))
    /**
     * Stays empty if the repository has no user. A save then fails validation, because the first
     * and last names are missing from the values read back.
     */
    private val inputFieldData = MutableStateFlow(listOf<InputFieldData>())
    private val dialogData = MutableStateFlow(DialogDisplayData())
    private val showLoading = MutableStateFlow(false)
    private val showSelectImage = MutableStateFlow(false)
    /**
     * Only a successful save sets this true, and nothing here sets it back to false.
     */
    private val closeScreenEvents = MutableStateFlow(false)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    // The picked image in base64, sent with the next save.
    private var avatarBase64: String? = null

    init {
        // Initials take the first letter of each name, so Ada and Lovelace give AL.
        profileRepository.getUser()?.let { user ->
            inputFieldData.value = listOf(
                InputFieldAvatarData(AVATAR, "Profile photo", UserDisplayData(name = user.name, avatarUrl = user.avatarUrl, userInitials = "${user.firstName.take(1)}${user.lastName.take(1)}")),
                InputFieldTextData(FIRST_NAME, user.firstName, "First name"),
                InputFieldTextData(LAST_NAME, user.lastName, "Last name"),
                InputFieldTextData(COMPANY, user.company, "Company"),
                InputFieldTextData(POSITION, user.position, "Position"),
                InputFieldTextData(LOCATION, user.location, "Location"),
                InputFieldTextData(ABOUT, user.about, "About"),
            )
        }
    }

    fun observeToolbarData(): StateFlow<ToolbarData> = toolbarData

    fun observeInputFieldData(): StateFlow<List<InputFieldData>> = inputFieldData

    fun observeDialogData(): StateFlow<DialogDisplayData> = dialogData

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun observeShowSelectImage(): StateFlow<Boolean> = showSelectImage

    fun observeCloseScreenEvents(): StateFlow<Boolean> = closeScreenEvents

    fun handleInput(update: InputFieldUpdateData) {
        // Editing a field also clears its error text, so a validation message goes away as soon as
        // the user types there. Update kinds other than text are ignored.
        if (update is InputFieldTextUpdateData) updateTextField(update.id) { it.copy(currentText = update.value, errorText = "") }
    }

    fun handleSelection(data: InputFieldData) {
        // Selecting the avatar opens the image picker. Selecting any other field sets the flag
        // false.
        showSelectImage.value = data is InputFieldAvatarData
    }

    fun handleImageSelected(uri: String, base64: String) {
        // The base64 stays outside the field list. The list holds only the uri for display, and
        // the base64 is sent with the next save.
        avatarBase64 = base64
        updateAvatar(uri)
    }

    /** Only an unsaved pick is dropped: the backend has no call that removes a saved avatar. */
    fun handleImageRemoved() {
        avatarBase64 = null
        // An empty url clears the image shown for the avatar field.
        updateAvatar("")
    }

    fun handleImageSelectCancel() {
        showSelectImage.value = false
    }

    fun handleDismissDialog() {
        dialogData.value = DialogDisplayData()
    }

    fun handleToolbarAction(action: ToolbarAction) {
        if (action != ToolbarAction.SAVE) return
        // Values are trimmed once here and reused for both validation and the request. For
        // example, "  Ada " is checked and sent as "Ada".
        val texts = inputFieldData.value.filterIsInstance<InputFieldTextData>().associate { it.id to it.currentText.trim() }
        var valid = true
        // Both names are checked before returning, so each missing name gets its own error in a
        // single save attempt, not just the first.
        mapOf(FIRST_NAME to "Please enter your first name.", LAST_NAME to "Please enter your last name.").forEach { (id, error) ->
            if (texts[id].isNullOrBlank()) {
                valid = false
                updateTextField(id) { it.copy(errorText = error) }
            }
        }
        if (!valid) return
        // Stays on until either callback of the use case clears it.
        showLoading.value = true
        // Copied to a local so the request sends the image picked when Save was tapped, even if
        // the user picks or removes another before the call runs.
        val avatar = avatarBase64
        // The lambda builds the update from the values captured above. On success the close event
        // is raised; on failure the error's message is posted, or a fallback text when it has
        // none.
        modifyUserUseCase.updateUser(
            {
                updateUser(
                    firstName = texts[FIRST_NAME], lastName = texts[LAST_NAME], company = texts[COMPANY],
                    position = texts[POSITION], location = texts[LOCATION], about = texts[ABOUT], avatarBase64 = avatar
                )
            },
            ResultAction(
                { showLoading.value = false; closeScreenEvents.value = true },
                { showLoading.value = false; postErrorMessage(it.message ?: "The profile was not saved.") }
            )
        )
    }

    private fun updateTextField(id: String, change: (InputFieldTextData) -> InputFieldTextData) {
        // Replaces only the text field with the given id. An id with no match leaves every field
        // as it was.
        inputFieldData.value = inputFieldData.value.map { if (it is InputFieldTextData && it.id == id) change(it) else it }
    }

    private fun updateAvatar(url: String) {
        // Picking or removing an image closes the picker.
        showSelectImage.value = false
        inputFieldData.value = inputFieldData.value.map {
            // Only the avatar url changes; the name and initials in the display data stay as built
            // in init.
            if (it is InputFieldAvatarData) it.copy(currentData = it.currentData.copy(avatarUrl = url)) else it
        }
    }

    /**
     * These ids tie each field built in init to the value read back from it on save.
     */
    private companion object {
        const val AVATAR = "avatar"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val COMPANY = "company"
        const val POSITION = "position"
        const val LOCATION = "location"
        const val ABOUT = "about"
    }
}
