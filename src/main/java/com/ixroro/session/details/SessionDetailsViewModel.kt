/*
 * Builds the session details state. load reads the current event's config and the session, its
 * types and its people from the local database, then fetches the session list, check-in status and
 * feedback survey from the backend, filling one StateFlow per screen section. Each click handler
 * either launches a backend call, sets a section's state, or writes a one-shot string event that
 * the activity acts on and resetEventStates blanks again. The attendance field feeds both the main
 * button and the video stream gate, so both must be recomputed together whenever attendance
 * changes.
 */
package com.ixroro.session.details

import androidx.lifecycle.viewModelScope
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.app.EventStateViewModel
import com.ixroro.models.SeatStatus
import com.ixroro.models.app.ButtonType
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.app.LinkTextData
import com.ixroro.models.auth.RequireAuthError
import com.ixroro.models.config.EventConfig
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.session.SessionAttendanceState
import com.ixroro.models.session.details.SessionDetailsAction
import com.ixroro.models.session.details.SessionDetailsActionData
import com.ixroro.models.session.details.SessionDetailsAttendanceData
import com.ixroro.models.session.details.SessionDetailsCapacityData
import com.ixroro.models.session.details.SessionDetailsCheckInData
import com.ixroro.models.session.details.SessionDetailsDateTimeData
import com.ixroro.models.session.details.SessionDetailsFileData
import com.ixroro.models.session.details.SessionDetailsFilterTypesData
import com.ixroro.models.session.details.SessionDetailsHeaderData
import com.ixroro.models.session.details.SessionDetailsInfoData
import com.ixroro.models.session.details.SessionDetailsLocationData
import com.ixroro.models.session.details.SessionDetailsRolesData
import com.ixroro.models.session.details.SessionDetailsTypesData
import com.ixroro.models.session.details.SessionDetailsVideoStreamData
import com.ixroro.models.survey.FeedbackDialogData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.models.survey.FeedbackOption
import com.ixroro.models.user.UserDisplayData
import com.ixroro.models.user.UserType
import com.ixroro.network.session.NetworkSession
import com.ixroro.network.session.SessionApi
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbEventConfig
import com.ixroro.persistence.DbPerson
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.config.EventConfigRepository
import com.ixroro.repositories.config.GetConfigDisplayMessageUseCase
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.repositories.session.SessionAttendanceStates
import com.ixroro.repositories.session.ToggleSessionAttendanceUseCase
import com.ixroro.repositories.session.UserSessionRepository
import com.ixroro.utils.log.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The session details screen: the session from the database, its files, check-in and survey
 * from the backend, attendance through ToggleSessionAttendanceUseCase, and the ways out.
 */
@HiltViewModel
class SessionDetailsViewModel @Inject constructor(
    private val database: Database,
    private val sessionApi: SessionApi,
    private val eventConfigRepository: EventConfigRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val userSessionRepository: UserSessionRepository,
    private val profileRepository: ProfileRepository,
    private val getConfigDisplayMessageUseCase: GetConfigDisplayMessageUseCase,
    private val toggleSessionAttendanceUseCase: ToggleSessionAttendanceUseCase,
    private val sessionAttendanceStates: SessionAttendanceStates,
) : BaseViewModel(), ErrorViewModel, EventStateViewModel, LogScreenViewModel {
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val headerData = MutableStateFlow(SessionDetailsHeaderData())
    private val infoData = MutableStateFlow(SessionDetailsInfoData())
    private val checkInData = MutableStateFlow(SessionDetailsCheckInData())
    private val videoStreamData = MutableStateFlow(SessionDetailsVideoStreamData())
    private val rolesData = MutableStateFlow<List<SessionDetailsRolesData>>(listOf())
    private val typesData = MutableStateFlow(SessionDetailsTypesData())
    private val attendeesData = MutableStateFlow<List<UserDisplayData>>(listOf())
    private val mainActionData = MutableStateFlow(SessionDetailsActionData())
    private val feedbackData = MutableStateFlow(FeedbackDisplayData())
    private val feedbackDialogData = MutableStateFlow(FeedbackDialogData())
    private val feedbackWebviewUrl = MutableStateFlow("")
    /**
     * Starts true so the screen shows loading until supplyData's coroutine ends, whether load
     * succeeded or threw.
     */
    private val showLoading = MutableStateFlow(true)

    /**
     * One-shot events held as state: blank means none is pending, and resetEventStates blanks all
     * three.
     */
    private val showUrlScreenEvents = MutableStateFlow("")
    private val showUserEvents = MutableStateFlow("")
    private val shareEvents = MutableStateFlow("")

    /**
     * Set by supplyData before load runs; every later backend and database call uses it.
     */
    private var sessionId = ""
    /**
     * config comes from EventConfigRepository and dbConfig from the local event config table. The
     * first supplies strings, base URL and timezone, and the second supplies the switches for
     * video, check-in and survey.
     */
    private var config: EventConfig? = null
    private var dbConfig: DbEventConfig? = null
    /**
     * Holds the current attendance state for sessionId. Only updateAttendance replaces it, and it
     * is passed to the toggle use case on each main button tap.
     */
    private var attendance = SessionDetailsAttendanceData()
    private var shareLink = ""
    /**
     * Holds the survey answer in progress: submitting needs an option, but the comment may stay
     * empty.
     */
    private var selectedOption: FeedbackOption? = null
    private var feedbackComment = ""

    fun observeHeaderData(): StateFlow<SessionDetailsHeaderData> = headerData
    fun observeInfoData(): StateFlow<SessionDetailsInfoData> = infoData
    fun observeCheckInData(): StateFlow<SessionDetailsCheckInData> = checkInData
    fun observeVideoStreamData(): StateFlow<SessionDetailsVideoStreamData> = videoStreamData
    fun observeRolesData(): StateFlow<List<SessionDetailsRolesData>> = rolesData
    fun observeTypesData(): StateFlow<SessionDetailsTypesData> = typesData
    fun observeAttendeesData(): StateFlow<List<UserDisplayData>> = attendeesData
    fun observeMainActionData(): StateFlow<SessionDetailsActionData> = mainActionData
    fun observeFeedbackData(): StateFlow<FeedbackDisplayData> = feedbackData
    fun observeFeedbackDialogData(): StateFlow<FeedbackDialogData> = feedbackDialogData
    fun observeFeedbackWebviewUrl(): StateFlow<String> = feedbackWebviewUrl
    fun observeShowLoading(): StateFlow<Boolean> = showLoading
    fun observeShowUrlScreenEvents(): StateFlow<String> = showUrlScreenEvents
    fun observeShowUserEvents(): StateFlow<String> = showUserEvents
    fun observeShareEvents(): StateFlow<String> = shareEvents

    /** Loads the session once; the screen calls this with its sessionId extra. */
    fun supplyData(sessionId: String) {
        // Guards against the repeat calls made on each recomposition of the screen.
        if (sessionId == this.sessionId) return
        this.sessionId = sessionId
        viewModelScope.launch {
            try {
                load()
            } catch (e: Exception) {
                Logger.logError(e)
                postErrorMessage(e.message.orEmpty())
            }
            // Runs after both success and failure, so loading ends after either outcome.
            showLoading.value = false
        }
    }

    private suspend fun load() {
        val eventId = userPreferencesRepository.getCurrentEventId()
        config = eventConfigRepository.getEventConfig(eventId)
        val strings = config?.strings ?: EventConfig().strings
        // Both rows are read in one IO hop, and either may be null if the local database lacks it.
        val (session, db) = withContext(Dispatchers.IO) {
            database.sessionQueries.getSession(sessionId).executeAsOneOrNull() to database.eventConfigQueries.getEventConfig(eventId).executeAsOneOrNull()
        }
        dbConfig = db
        // Without a local session row, load stops here: dbConfig is already kept, but every
        // section stays at its default.
        session ?: return
        val types = withContext(Dispatchers.IO) { database.sessionQueries.getSessionTypes(sessionId).executeAsList() }
        // Each role row is paired with its person, and roles whose person is missing are dropped
        // by mapNotNull.
        val roles = withContext(Dispatchers.IO) {
            database.personRoleQueries.getAllRolesForPeopleForSession(eventId, sessionId).executeAsList()
                .mapNotNull { role -> database.personQueries.getPerson(role.personId).executeAsOneOrNull()?.let { role.role to it.toDisplayData() } }
        }
        // The backend list is searched by id only for this session's files and its check-in
        // switch. A missing entry leaves files empty and check-in off.
        val network: NetworkSession? = sessionApi.fetchSessions().result?.firstOrNull { it.id == sessionId }
        val seatStatus = SeatStatus.fromValue(session.seatStatus)
        // Rows of kind "type" form the header and type text, joined with ", ", so values "Talk"
        // and "Panel" give "Talk, Panel".
        val typeText = types.filter { it.type == "type" }.joinToString { it.value_.orEmpty() }
        // The capacity line shows only when the config message for the seat status is not blank.
        headerData.value = SessionDetailsHeaderData(
            title = session.name.orEmpty(),
            isPinned = session.isPinned == true,
            isFrozen = session.isFrozen == true,
            headerType = typeText,
            pdCredits = session.pdCredits.orEmpty(),
            capacityData = getConfigDisplayMessageUseCase.getForSeatStatus(strings, seatStatus)
                .let { SessionDetailsCapacityData(show = it.isNotBlank(), displayText = it) },
        )
        // The whole address becomes one link, with range 0 to its length, pointing to a map search
        // with the address URL-encoded. handleAddressClick opens that first link's URL.
        val address = session.address.orEmpty()
        // Times are stored in seconds and multiplied by 1000 for Date, and a null time formats as
        // the epoch; displayTime reads like "9:00 AM - 10:30 AM". The evaluation label shows only
        // when the session has an RSVP URL, using the config's RSVP text, or "RSVP" when that is
        // blank.
        infoData.value = SessionDetailsInfoData(
            timeData = SessionDetailsDateTimeData(
                displayDate = format("EEEE, MMMM d").format(Date((session.startTime ?: 0) * 1000)),
                displayTime = listOf(session.startTime, session.endTime).joinToString(" - ") { format("h:mm a").format(Date((it ?: 0) * 1000)) },
            ),
            locationData = SessionDetailsLocationData(
                venue = session.venue.orEmpty(),
                address = LinkTextData(address, mapOf((0 to address.length) to LinkTextData.LinkData(url = "https://maps.google.com/?q=" + URLEncoder.encode(address, "UTF-8")))),
            ),
            evaluationLabel = if (session.rsvpUrl.isNullOrBlank()) "" else db?.textRsvp.orEmpty().ifBlank { "RSVP" },
            description = session.description.orEmpty(),
            mediaUrl = session.mediaUrl.orEmpty(),
            files = network?.files.orEmpty().map { SessionDetailsFileData(it.name.orEmpty(), it.url.orEmpty()) },
        )
        // Every row not of kind "type" becomes a subtype with its kind capitalized, so "track"
        // becomes "Track".
        typesData.value = SessionDetailsTypesData(
            displayText = typeText,
            subtypes = types.filter { it.type != "type" }.map { SessionDetailsFilterTypesData(it.type.orEmpty().replaceFirstChar { c -> c.uppercase() }, it.value_) },
        )
        // Non-attendee roles are grouped in first-seen order, each labeled by the config's role
        // message. A role that UserType can't map gets a blank label.
        rolesData.value = roles.filter { it.first != UserType.Attendee.role }.groupBy({ it.first }, { it.second }).map { (role, people) ->
            SessionDetailsRolesData(UserType.fromRole(role)?.let { getConfigDisplayMessageUseCase.getForRole(strings, it) }.orEmpty(), people)
        }
        // Attendees are everyone holding the attendee role, in query order.
        attendeesData.value = roles.filter { it.first == UserType.Attendee.role }.map { it.second }
        // A blank short link falls back to the event base URL plus "/sessions/" and the id.
        shareLink = session.shortLink.orEmpty().ifBlank { "${config?.baseUrl.orEmpty()}/sessions/$sessionId" }
        val attending = userSessionRepository.getUserSessionForUser(sessionId, userPreferencesRepository.getCurrentUserId()) != null
        // Attendance is set before the video stream is computed because the stream's registration
        // check reads it.
        updateAttendance(if (attending) SessionAttendanceState.Attending(sessionId) else SessionAttendanceState.NotAttending(sessionId))
        updateVideoStream(session.videoStreamUrl.orEmpty())
        // Check-in also needs the backend entry to allow it; the remaining conditions are checked
        // inside loadCheckIn.
        loadCheckIn(network?.check_in_enabled == true)
        loadFeedback()
    }

    private fun updateAttendance(state: SessionAttendanceState) {
        attendance = SessionDetailsAttendanceData(sessionId, state)
        // While an add or remove is in flight, the button keeps its previous text and action.
        mainActionData.value = when (state) {
            is SessionAttendanceState.Attending -> SessionDetailsActionData(SessionDetailsAction.REMOVE, ButtonType.WARNING, "Remove from my schedule")
            is SessionAttendanceState.AddingAttendance, is SessionAttendanceState.RemovingAttendance ->
                mainActionData.value
            else -> SessionDetailsActionData(SessionDetailsAction.ADD, ButtonType.MAIN, "Add to my schedule")
        }
    }

    /** The stream shows as the event allows: signed in, and on the user's schedule, if it asks. */
    private fun updateVideoStream(url: String) {
        videoStreamData.value = when {
            url.isBlank() -> SessionDetailsVideoStreamData()
            // Checks run in order, so a signed-out user gets the sign-in message even when
            // registration is also required. The URL is kept alongside the message.
            dbConfig?.videoStreamRequireSignIn == true && !profileRepository.isSignedIn() ->
                SessionDetailsVideoStreamData(url, "Sign in to join the video stream.")
            dbConfig?.videoStreamRequireSessionRegistration == true && !attendance.attendanceState.isAttending() ->
                SessionDetailsVideoStreamData(url, "Add this session to your schedule to join the video stream.")
            else -> SessionDetailsVideoStreamData(url)
        }
    }

    private suspend fun loadCheckIn(sessionAllows: Boolean) {
        // All three must hold: the session allows check-in, the event enables self check-in, and
        // the user is signed in. Otherwise the section stays at its default.
        if (!sessionAllows || dbConfig?.selfCheckInEnabled != true || !profileRepository.isSignedIn()) return
        val status = sessionApi.fetchSessionCheckInStatus(sessionId).result
        // A null status shows the check-in action, the same as a status that is not checked in.
        checkInData.value = if (status?.checked_in == true) SessionDetailsCheckInData(message = "You are checked in.")
        else SessionDetailsCheckInData(actionText = "Check in")
    }

    private suspend fun loadFeedback() {
        if (dbConfig?.enableSurvey != true || !profileRepository.isSignedIn()) return
        // No survey, or one already submitted, leaves the feedback section at its default.
        val survey = sessionApi.fetchFeedbackSurvey(sessionId).result ?: return
        if (survey.submitted == true) return
        feedbackData.value = FeedbackDisplayData(
            title = survey.title.orEmpty(),
            options = survey.options.orEmpty().map { FeedbackOption(it.id.orEmpty(), it.name.orEmpty(), it.icon_name.orEmpty()) },
            inputData = InputFieldTextData(id = "feedback", hint = survey.input_hint.orEmpty()),
        )
    }

    /**
     * Creates a new formatter per call. With no config timezone, or a blank one, it keeps the
     * device default timezone, and it always uses US English month and day names.
     */
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        config?.timezone?.takeIf { it.isNotBlank() }?.let { timeZone = TimeZone.getTimeZone(it) }
    }

    private fun DbPerson.toDisplayData(): UserDisplayData {
        // A blank name falls back to first and last name, skipping nulls. Initials take the first
        // letter of at most two words, so "jane doe" gives "JD".
        val fullName = name.orEmpty().ifBlank { listOfNotNull(firstName, lastName).joinToString(" ") }
        return UserDisplayData(
            id = id,
            name = fullName,
            info = listOf(position.orEmpty(), company.orEmpty()).filter { it.isNotBlank() }.joinToString(", "),
            avatarUrl = avatarUrl.orEmpty(),
            userInitials = fullName.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() },
        )
    }

    fun handleMainButtonClick() {
        // On success the attendance and button update first, then the stream is recomputed from
        // its current URL so the registration gate sees the new state. A RequireAuthError becomes
        // a sign-in prompt, and other errors show their own message.
        toggleSessionAttendanceUseCase.toggleSessionAttendance(
            sessionData = attendance,
            eventConfig = config,
            resultAction = ResultAction(
                onSuccess = { updateAttendance(it.attendanceState); updateVideoStream(videoStreamData.value.url) },
                onError = { error ->
                    postErrorMessage(if (error is RequireAuthError) "Sign in to add sessions to your schedule." else error.message.orEmpty())
                },
            )
        )
    }

    fun handleShareClick() {
        // Setting the same link twice doesn't re-emit until resetEventStates blanks it.
        shareEvents.value = shareLink
    }

    fun handleAddressClick() {
        // Takes the first link of the address, which load built to span the whole address.
        infoData.value.locationData.address.indexRangesWithLinks.values.firstOrNull()?.let { showUrlScreenEvents.value = it.url }
    }

    fun handleCheckInClick() {
        viewModelScope.launch {
            try {
                // Only a confirmed checked-in status changes the section; any other result leaves
                // it unchanged, without an error.
                val status = sessionApi.checkInToSession(sessionId).result
                if (status?.checked_in == true) checkInData.value = SessionDetailsCheckInData(message = "You are checked in.")
            } catch (e: Exception) {
                postErrorMessage(e.message.orEmpty())
            }
        }
    }

    fun handleVideoStreamClick() {
        showUrlScreenEvents.value = videoStreamData.value.url
    }

    fun handleEvaluationClick() {
        viewModelScope.launch {
            // The RSVP URL is re-read from the database rather than kept from load, and a missing
            // session or null URL opens nothing.
            withContext(Dispatchers.IO) { database.sessionQueries.getSession(sessionId).executeAsOneOrNull()?.rsvpUrl }
                ?.let { showUrlScreenEvents.value = it }
        }
    }

    fun handleUserClick(user: UserDisplayData) {
        // Used for both role people and attendees; the activity opens the user screen by this id.
        showUserEvents.value = user.id
    }

    fun handleFileClick(file: SessionDetailsFileData) {
        showUrlScreenEvents.value = file.url
    }

    /** A feedback URL opens in the web view; otherwise the survey opens in its dialog. */
    fun handleFeedbackClick() {
        val data = feedbackData.value
        if (data.feedbackUrl.isNotBlank()) {
            feedbackWebviewUrl.value = data.feedbackUrl
            return
        }
        // The dialog gets a copy of the feedback data with input allowed, so later input updates
        // go to the dialog's copy, not to feedbackData.
        feedbackDialogData.value = FeedbackDialogData(
            dialogData = DialogDisplayData(id = DialogId.SESSION_FEEDBACK, positiveButtonText = "Submit", negativeButtonText = "Cancel"),
            feedbackData = data.copy(allowInput = true),
        )
    }

    fun handleFeedbackOptionSelect(option: FeedbackOption) {
        // The choice is only remembered here; the dialog's shown data isn't updated with it.
        selectedOption = option
    }

    fun handleFeedbackInput(text: String) {
        feedbackComment = text
        val dialog = feedbackDialogData.value
        // The typed text is mirrored into the dialog's input so the field shows it after
        // recomposition.
        feedbackDialogData.value = dialog.copy(feedbackData = dialog.feedbackData.copy(inputData = dialog.feedbackData.inputData.copy(currentText = text)))
    }

    fun handleFeedbackSubmit() {
        // Without a chosen option, submit does nothing and the dialog stays open.
        val option = selectedOption ?: return
        viewModelScope.launch {
            try {
                sessionApi.submitFeedbackSurvey(sessionId, option.id, feedbackComment)
                // On success both the card and the dialog reset to their defaults; on failure the
                // dialog stays and the error shows.
                feedbackData.value = FeedbackDisplayData()
                feedbackDialogData.value = FeedbackDialogData()
            } catch (e: Exception) {
                postErrorMessage(e.message.orEmpty())
            }
        }
    }

    fun handleFeedbackDialogDismiss() {
        feedbackDialogData.value = FeedbackDialogData()
    }

    fun handleFeedbackSubmitted() {
        // Ends the web view path: the URL clears and the feedback section resets.
        feedbackWebviewUrl.value = ""
        feedbackData.value = FeedbackDisplayData()
    }

    override fun logScreen() = Logger.logInfo("screen view: Session details")

    override fun resetEventStates() {
        // Blanking lets the activity's effects fire again for a repeated value.
        showUrlScreenEvents.value = ""
        showUserEvents.value = ""
        shareEvents.value = ""
    }
}
