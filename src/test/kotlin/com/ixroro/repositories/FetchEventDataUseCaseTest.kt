/*
 * Runs FetchEventDataUseCase and DeleteEventConfigUseCase against BackendStandIn over HTTP,
 * writing into an in-memory SQLDelight database. The server starts during construction, its
 * address is published as the ixroro.mainHost system property, and it stops after each test. api()
 * builds every network API around the same PrefManager, so setting currentBaseUrl or accountToken
 * there redirects or authenticates all of them. The use cases report through ResultAction
 * callbacks, so await() blocks on a latch until one fires.
 */
package com.ixroro.repositories

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.ixroro.network.auth.AuthApi
import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkClient
import com.ixroro.network.config.ConfigApi
import com.ixroro.network.error.AppNetworkError
import com.ixroro.network.people.PeopleApi
import com.ixroro.network.session.SessionApi
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbUserSession
import com.ixroro.repositories.config.DeleteEventConfigUseCase
import com.ixroro.repositories.data.FetchEventDataUseCase
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.stubs.backend.BackendStandIn
import com.ixroro.utils.AppUtils
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.PrefManager
import com.ixroro.utils.SystemTimeBuilder
import com.ixroro.utils.TimeBuilder
import com.ixroro.utils.UrlProvider
import com.ixroro.utils.scoping.ScopeProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J11: the event import against the backend stand-in, into an in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
class FetchEventDataUseCaseTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefManager = PrefManager(context)
    /**
     * A null name makes AndroidSqliteDriver use an in-memory database, so each test instance
     * starts with empty tables.
     */
    private val database = Database(AndroidSqliteDriver(Database.Schema, context, null))
    private val preferences = UserPreferencesRepository(database)
    private val scopeProvider = ScopeProvider()
    private val useCase = FetchEventDataUseCase(
        api(::ConfigApi), api(::SessionApi), api(::PeopleApi), database, preferences, prefManager, scopeProvider
    )

    init {
        // start() returns the server's address, which the tests read back through this property.
        System.setProperty("ixroro.mainHost", standIn.start())
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun importOfAnOpenEventFillsTheDatabase() {
        signIn("ben@example.com", "secret2")
        val baseUrl = standIn.eventBaseUrl("spring-summit")

        // Null means onSuccess fired; the import is complete before any of the queries below run.
        assertNull(await { useCase.startInitialDataImport(baseUrl = baseUrl, onComplete = it) })

        assertEquals("Spring Learning Summit", database.eventConfigQueries.getEventConfig("101").executeAsOne().title)
        assertEquals(baseUrl, prefManager.currentBaseUrl)
        assertEquals("101", runBlocking { preferences.getCurrentEventId() })
        // The event's sessions must be exactly these five ids, in this order.
        assertEquals(listOf("s101", "s102", "s103", "s104", "s105"), database.sessionQueries.getSessionsForEvent("101").executeAsList().map { it.id })
        assertEquals("Keynote", database.sessionQueries.getSessionTypes("s101").executeAsOne().value_)
        assertTrue(database.personQueries.getPeopleForEvent("101").executeAsList().map { it.id }.containsAll(listOf("p1", "p5", "p6")))
        val roles = database.personRoleQueries.getAllRolesForPeopleForSession("101", "s105").executeAsList()
        // Compared as a set of (person, role) pairs, so the order the query returns them in does
        // not matter.
        assertEquals(setOf("p1" to "moderator", "p2" to "speaker"), roles.map { it.personId to it.role }.toSet())
        assertEquals(listOf(DbUserSession("u2", "101", "s103", "attending")), database.userSessionQueries.getUserSessions("u2", "101").executeAsList())

        // Deleting must remove the event config and its people and reset the current event id to
        // an empty string.
        val delete = DeleteEventConfigUseCase(database, preferences, scopeProvider)
        assertNull(await { delete.deleteEventConfig(onComplete = it) })
        assertNull(database.eventConfigQueries.getEventConfig("101").executeAsOneOrNull())
        assertTrue(database.personQueries.getPeopleForEvent("101").executeAsList().isEmpty())
        assertEquals("", runBlocking { preferences.getCurrentEventId() })
    }

    @Test
    fun importWithTheBackendDownPostsTheError() {
        val baseUrl = standIn.eventBaseUrl("spring-summit")
        // Stopping the server before the import makes the connection fail. The error must be
        // NoConnectionNetworkError, and no current event id may be stored.
        standIn.stop()

        val error = await { useCase.startInitialDataImport(baseUrl = baseUrl, onComplete = it) }
        assertTrue(error is AppNetworkError.NoConnectionNetworkError)
        assertEquals("", runBlocking { preferences.getCurrentEventId() })
    }

    @Test
    fun failedRequestsReachTheCallerAsTheirKind() {
        // An address with no event behind it answers 404 with an HTML page, not the JSON error body.
        prefManager.currentBaseUrl = System.getProperty("ixroro.mainHost") + "/no-event"
        // The APIs take their address from prefManager through UrlProvider, which is why
        // currentBaseUrl is set before the call.
        val notFound = runCatching { runBlocking { api(::ConfigApi).fetchEventConfig() } }.exceptionOrNull()
        // The cast fails the test if any other error type comes back.
        assertEquals(404, (notFound as AppNetworkError.NetworkError).code)

        // A caller cancelled while its request is in flight ends cancelled, not with a network error.
        prefManager.currentBaseUrl = standIn.eventBaseUrl("spring-summit")
        // UNDISPATCHED runs the body on this thread up to its first suspension, so the request is
        // already under way when cancel() is called.
        val call = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { api(::ConfigApi).fetchEventConfig() }
        call.cancel()
        // Awaiting a cancelled Deferred throws CancellationException.
        val cancelled = runCatching { runBlocking { call.await() } }.exceptionOrNull()
        assertTrue("$cancelled", cancelled is CancellationException)
    }

    private fun signIn(email: String, password: String) = runBlocking {
        // Signing in through AuthApi stores the token and user id that the import's requests rely
        // on.
        val user = api(::AuthApi).signIn(email, password).result!!
        prefManager.accountToken = user.user_token.orEmpty()
        preferences.setCurrentUserId(user.id.orEmpty())
    }

    private fun <T> api(
        make: (BaseUrlProvider, BaseAppUtils, BasePrefManager, NetworkClient, TimeBuilder, NetworkAnalyticsLogger) -> T
    ): T = make(UrlProvider(prefManager), AppUtils(context), prefManager, NetworkClient(), SystemTimeBuilder(), NetworkAnalyticsLogger())

    /** Runs a use case call and waits for its ResultAction; returns the error, or null on success. */
    private fun await(call: (ResultAction<Unit>) -> Unit): Throwable? {
        val latch = CountDownLatch(1)
        var error: Throwable? = null
        // Either callback releases the latch; the error is written before countDown, so it is
        // visible once await() returns.
        call(ResultAction(onSuccess = { latch.countDown() }, onError = { error = it; latch.countDown() }))
        // Fails after 30 seconds with no callback instead of hanging the run.
        assertTrue("no result in time", latch.await(30, TimeUnit.SECONDS))
        return error
    }
}
