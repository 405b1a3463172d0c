/*
 * Downloads an event's settings, sessions and people, plus the user's session statuses when an
 * account token is set, then swaps them into the local database in one transaction.
 * startInitialDataImport makes every network call first, so a failed fetch leaves the stored rows
 * untouched. The write helpers then fill the config, venue, sponsor level, SSO, session, type,
 * filter, person and role tables. The base URL preference is written before any request. The event
 * becomes the current one only after the transaction, and the result or any thrown error goes to
 * the ResultAction.
 */
package com.ixroro.repositories.data

import com.ixroro.network.config.ConfigApi
import com.ixroro.network.config.NetworkEventConfig
import com.ixroro.network.people.NetworkPerson
import com.ixroro.network.people.PeopleApi
import com.ixroro.network.session.NetworkSession
import com.ixroro.network.session.SessionApi
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbEventConfig
import com.ixroro.persistence.DbPerson
import com.ixroro.persistence.DbPersonRole
import com.ixroro.persistence.DbSession
import com.ixroro.persistence.DbSessionFilter
import com.ixroro.persistence.DbSessionType
import com.ixroro.persistence.DbSponsorLevel
import com.ixroro.persistence.DbSsoConfigurations
import com.ixroro.persistence.DbUserSession
import com.ixroro.persistence.DbVenue
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.config.deleteEventRows
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Imports the chosen event: its settings, sessions, people with their roles and, for a
 * signed-in user, their schedule, replacing what the database held for that event. The map, pages
 * and notifications are left to the screens that show them.
 */
class FetchEventDataUseCase @Inject constructor(
    private val configApi: ConfigApi,
    private val sessionApi: SessionApi,
    private val peopleApi: PeopleApi,
    private val database: Database,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val prefManager: BasePrefManager,
    private val scopeProvider: BaseScopeProvider,
) {
    fun startInitialDataImport(baseUrl: String, onComplete: ResultAction<Unit>) {
        // Runs in the provider's scope, so the call returns at once and the outcome arrives only
        // through onComplete.
        scopeProvider.scope.launch {
            try {
                // Written before any API call and not restored if the import later fails.
                prefManager.currentBaseUrl = baseUrl
                // A missing result and a null or blank id both end as an IllegalStateException,
                // which the catch passes to onComplete.postError.
                val config = configApi.fetchEventConfig().result?.takeIf { !it.id.isNullOrBlank() }
                    ?: error("The event sent no settings.")
                // Never empty here, because the takeIf above rejected blank ids.
                val eventId = config.id.orEmpty()
                val sessions = sessionApi.fetchSessions().result.orEmpty()
                val people = peopleApi.fetchUsersForRole("").result.orEmpty()
                // Signed in means a non-blank account token, the same test as
                // ProfileRepository.isSignedIn. Without a token the user's schedule is not
                // requested and no user session rows are written.
                val signedIn = prefManager.accountToken.isNotBlank()
                val userSessions = if (signedIn) sessionApi.fetchUserSessions().result.orEmpty() else listOf()
                // Read before the transaction; an empty string is stored as the user id when no
                // current user is set.
                val userId = userPreferencesRepository.getCurrentUserId()
                // All deletes and inserts commit together. If any of them throws, the transaction
                // rolls back, the old rows stay, and the error reaches the catch.
                database.transaction {
                    // Runs before the inserts, so the new rows replace what deleteEventRows
                    // removes for this event instead of adding to it.
                    database.deleteEventRows(eventId)
                    writeConfig(eventId, config)
                    sessions.forEach { writeSession(eventId, it) }
                    people.forEach { writePerson(eventId, it) }
                    userSessions.forEach {
                        database.userSessionQueries.insert(DbUserSession(userId, eventId, it.session_id, it.status))
                    }
                }
                // Done only after the commit, so the event becomes current once its data is
                // stored. setCurrentEventId also keeps the old id as the previous one when it
                // differs.
                userPreferencesRepository.setCurrentEventId(eventId)
                onComplete.postNext(Unit)
            } catch (error: Throwable) {
                // Catches Throwable, so failures from the fetches, the transaction or the
                // preference writes all go to the callback.
                onComplete.postError(error)
            }
        }
    }

    /**
     * Called only inside the transaction in startInitialDataImport. SSO rows carry no event id, so
     * nothing ties them to this event.
     */
    private fun writeConfig(eventId: String, c: NetworkEventConfig) {
        val queries = database.eventConfigQueries
        queries.insert(toDbEventConfig(eventId, c))
        c.venues.orEmpty().forEach { queries.insertVenue(DbVenue(eventId, it.name, it.address, it.capacity)) }
        // A sponsor level without a sort_order takes its list position, e.g. the third level with
        // a null sort_order gets 2.
        c.sponsor_levels.orEmpty().forEachIndexed { index, level ->
            queries.insertSponsorLevel(DbSponsorLevel(eventId, level.sort_order ?: index.toLong(), level.name.orEmpty()))
        }
        c.sso_configurations.orEmpty().forEach {
            database.ssoConfigurationsQueries.insert(DbSsoConfigurations(it.service, it.client_id))
        }
    }

    /**
     * A null session id becomes an empty string, which is also the key its type and filter rows
     * use. The two nulls are DbSession columns this import leaves empty.
     */
    private fun writeSession(eventId: String, s: NetworkSession) {
        val queries = database.sessionQueries
        val id = s.id.orEmpty()
        queries.insert(
            DbSession(
                eventId, id, null, s.name, s.venue, s.address, s.description, s.available_seats, s.rsvp_url,
                s.start_time, s.end_time, null, s.media_url, s.video_stream_url, s.latitude, s.longitude,
                s.short_link, s.seat_status, s.seats_title, s.is_pinned, s.is_frozen, s.is_secret, s.pd_credits
            )
        )
        s.types.orEmpty().forEach {
            // Only entries whose type is exactly "type" go to the session type table; every other
            // entry becomes a filter keyed by its type name.
            if (it.type == "type") {
                queries.insertType(DbSessionType(id, it.type, it.value))
            } else {
                queries.insertFilter(DbSessionFilter(id, it.type, it.value))
            }
        }
    }

    /**
     * Person rows carry no event id; a person is linked to the event only through the role rows
     * written below.
     */
    private fun writePerson(eventId: String, p: NetworkPerson) {
        val id = p.id.orEmpty()
        database.personQueries.insert(
            DbPerson(
                id, p.chat_user_id, p.username, p.name, p.first_name, p.last_name, p.email, p.company, p.position,
                p.location, p.booth, p.about, p.url, p.avatar_url, p.facebook_url, p.twitter_url, p.linkedin_url,
                p.instagram_url, p.snapchat_url, p.short_link, p.video_stream_url, p.is_private
            )
        )
        // Writes one row per role; a null session_id or role becomes an empty string.
        p.roles.orEmpty().forEach {
            database.personRoleQueries.insert(
                DbPersonRole(eventId, it.session_id.orEmpty(), id, it.role.orEmpty(), it.custom_order, it.level)
            )
        }
    }

    /**
     * The row id is the eventId argument, not c.id. Four flags are ORed with the matching privacy
     * field: e.g. a null enable_require_sign_in with privacy.requires_auth true stores
     * enableRequireSignIn true, which EventConfigRepository reads as requiresAuth. isSecret
     * likewise takes requires_passwall.
     */
    private fun toDbEventConfig(eventId: String, c: NetworkEventConfig) = DbEventConfig(
        id = eventId,
        chatApplicationId = c.chat_application_id,
        chatRevoked = c.chat_revoked,
        title = c.title,
        baseUrl = c.base_url,
        bannerUrl = c.banner_url,
        sponsorUrl = c.sponsor_url,
        sponsorBannerUrl = c.sponsor_banner_url,
        fileMapUrl = c.file_map_url,
        status = c.status,
        location = c.location,
        locale = c.locale,
        startTime = c.start_time,
        endTime = c.end_time,
        timezone = c.timezone,
        customMessage = c.custom_message,
        twitterHandle = c.twitter_handle,
        twitterHashTag = c.twitter_hash_tag,
        lastModified = c.last_modified,
        enableAttendees = c.enable_attendees,
        enableAuthenticationForFiles = c.enable_authentication_for_files,
        enableChat = c.enable_chat,
        enableCustomPage = c.enable_custom_page,
        enableDirectoryArtists = c.enable_directory_artists,
        enableDirectoryAttendees = c.enable_directory_attendees,
        enableDirectoryExhibitors = c.enable_directory_exhibitors,
        enableDirectoryVolunteers = c.enable_directory_volunteers,
        enableDeviceTime = c.enable_device_time,
        enableFreezeSchedule = c.enable_freeze_schedule == true || c.privacy?.freeze_schedule == true,
        enableGeoMap = c.enable_geo_map,
        enableMap = c.enable_map,
        enableRequireSignIn = c.enable_require_sign_in == true || c.privacy?.requires_auth == true,
        enableSignUp = c.enable_sign_up,
        enableSurvey = c.enable_survey,
        enableTwitter = c.enable_twitter,
        enableWaitlist = c.enable_waitlist,
        registrationRequired = c.registration_required == true || c.privacy?.requires_registration == true,
        showRegistrationForm = c.show_registration_form,
        isRegistrationFormSkippable = c.is_registration_form_skippable,
        videoStreamRequireSignIn = c.video_stream_require_sign_in,
        videoStreamRequireSessionRegistration = c.video_stream_require_session_registration,
        videoStreamMinsBeforeSessionStart = c.video_stream_mins_before_session_start,
        registrationIntro = c.registration_intro,
        textLimited = c.text_limited,
        textFilling = c.text_filling,
        textFree = c.text_free,
        textFull = c.text_full,
        textWaitlisted = c.text_waitlisted,
        textTicketingWaitlisted = c.text_ticketing_waitlisted,
        textSponsorLevelZero = c.text_sponsor_level_zero,
        textSponsorLevelOne = c.text_sponsor_level_one,
        textSponsorLevelTwo = c.text_sponsor_level_two,
        textSponsorLevelThree = c.text_sponsor_level_three,
        textArtists = c.text_artists,
        textModerators = c.text_moderators,
        textAttendees = c.text_attendees,
        textExhibitors = c.text_exhibitors,
        textSponsors = c.text_sponsors,
        textSpeakers = c.text_speakers,
        textVolunteers = c.text_volunteers,
        textRsvp = c.text_rsvp,
        selfCheckInEnabled = c.self_check_in_enabled,
        selfCheckInMargin = c.self_check_in_margin,
        showSessionRoles = c.show_session_roles,
        landingPageId = c.landing_page_id,
        disableGoogleSso = c.disable_google_sso,
        disableAppleSso = c.disable_apple_sso,
        disableMicrosoftSso = c.disable_microsoft_sso,
        disableClasslinkSso = c.disable_classlink_sso,
        isSecret = c.is_secret == true || c.privacy?.requires_passwall == true,
        textSecret = c.text_secret,
        eventFeedbackEnabled = c.event_feedback_enabled,
        eventFeedbackStartTime = c.event_feedback_start_time,
        eventFeedbackEndTime = c.event_feedback_end_time,
        qrCodeEnabled = c.qr_code_enabled,
        pdCreditsEnabled = c.pd_credits_enabled,
        pdCreditsMode = c.pd_credits_mode
    )
}
