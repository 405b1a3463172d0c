/*
 * Runs ToggleSessionAttendanceUseCase against BackendStandIn and an in-memory database. Each test
 * checks what the use case reports, what the backend recorded and what the local tables hold.
 * Tests that need a user call signInAndImport first, which saves the signed-in user and imports an
 * event so its sessions exist. toggle() then calls the use case and blocks on a latch. It skips
 * the interim Adding and Removing states passed to onSuccess and returns the first settled data,
 * or the error.
 */
package com.ixroro.repositories

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.ixroro.models.auth.RequireAuthError
import com.ixroro.models.config.EventConfig
import com.ixroro.models.event.EventPrivacy
import com.ixroro.models.schedule.ScheduleSessionDisplayData
import com.ixroro.models.session.SessionAttendanceState
import com.ixroro.network.auth.AuthApi
import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkClient
import com.ixroro.network.config.ConfigApi
import com.ixroro.network.people.PeopleApi
import com.ixroro.network.session.SessionApi
import com.ixroro.persistence.Database
import com.ixroro.repositories.config.EventConfigRepository
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.person.role.PersonRoleRepository
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.repositories.session.SessionAttendanceStates
import com.ixroro.repositories.session.ToggleSessionAttendanceUseCase
import com.ixroro.repositories.session.UserSessionRepository
import com.ixroro.stubs.backend.BackendStandIn
import com.ixroro.utils.AppUtils
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.PerformanceTracker
import com.ixroro.utils.PrefManager
import com.ixroro.utils.SystemTimeBuilder
import com.ixroro.utils.TimeBuilder
import com.ixroro.utils.UrlProvider
import com.ixroro.utils.scoping.ScopeProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The attendance rules of ToggleSessionAttendanceUseCase against the backend stand-in, with an
 * in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
class ToggleSessionAttendanceUseCaseTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefManager = PrefManager(context)
    private val database = Database(AndroidSqliteDriver(Database.Schema, context, null))
    private val preferences = UserPreferencesRepository(database)
    /**
     * prefManager and preferences are shared with the use case, so the user saved in
     * signInAndImport is the one it sees.
     */
    private val profileRepository = ProfileRepository(prefManager, preferences)
    private val useCase = ToggleSessionAttendanceUseCase(
        EventConfigRepository(database), PersonRoleRepository(database), profileRepository, preferences,
        UserSessionRepository(api(::SessionApi), database), PerformanceTracker(), ScopeProvider(), SessionAttendanceStates()
    )

    init {
        System.setProperty("ixroro.mainHost", standIn.start())
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun signedOutOrFrozenIsRefused() {
        // With no saved user, the toggle fails with RequireAuthError.
        assertTrue(toggle("s101").second is RequireAuthError)
        signInAndImport()
        val frozen = EventConfig(eventPrivacy = EventPrivacy(freezeSchedule = true))
        // A config with freezeSchedule set refuses the change even when signed in, and nothing
        // reaches the backend's attendance for the user.
        assertTrue(toggle("s101", config = frozen).second!!.message!!.startsWith("Scheduling for this event has been frozen."))
        assertEquals(setOf<String>(), standIn.attendance("ana@example.com"))
    }

    @Test
    fun addingWaitlistingAndRemovingReachTheStandInAndTheDatabase() {
        signInAndImport()
        val added = toggle("s101")
        assertTrue(added.first!!.attendanceState is SessionAttendanceState.Attending)
        assertEquals(setOf("s101"), standIn.attendance("ana@example.com"))
        // The local row is looked up by session id, then user id u1, and must be marked attending.
        assertEquals("attending", database.userSessionQueries.getUserSession("s101", "u1").executeAsOne().status)
        // Attending also adds an attendee role for the user among the session's roles.
        assertTrue(database.personRoleQueries.getRolesForSession("101", "s101").executeAsList().any { it.personId == "u1" && it.role == "attendee" })

        // For the full session s103, the waitlisting arrives through onError as this message, and
        // the backend holds the user on its waitlist instead.
        assertEquals("The session is full: you were added to the waitlist.", toggle("s103").second?.message)
        assertEquals(setOf("s103"), standIn.waitlist("ana@example.com"))

        // Passing Attending as the current state makes the toggle a removal; the default
        // NotAttending makes it an addition.
        val removed = toggle("s101", SessionAttendanceState.Attending("s101"))
        assertTrue(removed.first!!.attendanceState is SessionAttendanceState.NotAttending)
        assertEquals(setOf<String>(), standIn.attendance("ana@example.com"))
        // Removing deletes the local user-session row.
        assertEquals(null, database.userSessionQueries.getUserSession("s101", "u1").executeAsOneOrNull())
    }

    private fun signInAndImport() = runBlocking {
        profileRepository.saveUser(api(::AuthApi).signIn("ana@example.com", "secret1").result!!)
        val latch = CountDownLatch(1)
        // Only onSuccess releases this latch, so a failed import ends in the 30-second assertion
        // below.
        FetchEventDataUseCase(api(::ConfigApi), api(::SessionApi), api(::PeopleApi), database, preferences, prefManager, ScopeProvider())
            .startInitialDataImport(standIn.eventBaseUrl("spring-summit"), ResultAction(onSuccess = { latch.countDown() }))
        assertTrue(latch.await(30, TimeUnit.SECONDS))
    }

    /** Toggles and waits for the outcome: the final data, or the error. */
    private fun toggle(
        id: String,
        state: SessionAttendanceState = SessionAttendanceState.NotAttending(id),
        config: EventConfig? = null,
    ): Pair<ScheduleSessionDisplayData?, Throwable?> {
        val latch = CountDownLatch(1)
        // Starts as a pair of nulls; each callback overwrites it before counting down.
        var result: Pair<ScheduleSessionDisplayData?, Throwable?> = null to null
        // The session carries only its id and the current state, and that state decides between
        // adding and removing.
        val session = ScheduleSessionDisplayData(id = id, attendanceState = state)
        useCase.toggleSessionAttendance(session, config, ResultAction(
            onSuccess = {
                if (it.attendanceState !is SessionAttendanceState.AddingAttendance && it.attendanceState !is SessionAttendanceState.RemovingAttendance) {
                    result = it to null
                    latch.countDown()
                }
            },
            onError = { result = null to it; latch.countDown() },
        ))
        assertTrue("no result in time", latch.await(30, TimeUnit.SECONDS))
        return result
    }

    private fun <T> api(
        make: (BaseUrlProvider, BaseAppUtils, BasePrefManager, NetworkClient, TimeBuilder, NetworkAnalyticsLogger) -> T
    ): T = make(UrlProvider(prefManager), AppUtils(context), prefManager, NetworkClient(), SystemTimeBuilder(), NetworkAnalyticsLogger())
}
