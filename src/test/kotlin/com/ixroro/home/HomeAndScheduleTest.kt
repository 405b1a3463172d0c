/*
 * Walks Home from the app's start: the schedule's day headers, switching pages by the bottom
 * navigation and by new intents, marking attendance, session search and the schedule filter.
 * openEvent launches Home for the seeded event and keeps its scenario in home, which deliver
 * needs, so deliver only works after openEvent. follow and deliver both capture the intent a tap
 * or call starts: follow launches it as a new screen, while deliver hands it back to Home as a
 * singleTask Activity would receive it.
 */
package com.ixroro.home

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.app.toProfileScreen
import com.ixroro.app.toSchedule
import com.ixroro.auth.AuthenticationActivity
import com.ixroro.models.schedule.ScheduleTab
import com.ixroro.schedule.filter.ScheduleFilterActivity
import com.ixroro.session.details.SessionDetailsActivity
import com.ixroro.session.search.SessionSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J12 to J15 from the app's start: Home with its schedule, attendance, session search and the
 * schedule filter, against the backend stand-in. The tall screen keeps every session in view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class HomeAndScheduleTest {
    @get:Rule
    val backendRule = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by openEvent; deliver reads it, so calling deliver first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: ActivityScenario<Activity>

    @After
    fun tearDown() = AppRobot.closeAll()

    /** Start, discovery, then the open event: its import opens Home on the schedule. */
    private fun openEvent(): Intent {
        val home = AppRobot.openSeededEvent(rule)
        // The local home holds the intent, returned so a test can relaunch Home; this.home keeps
        // the scenario.
        this.home = AppRobot.launch(home)
        // The keynote's title showing means the schedule has loaded.
        AppRobot.waitForText(rule, "Opening keynote")
        return home
    }

    /** Opens the screen the tap starts, instead of the current one. */
    private fun follow(text: String, activity: Class<*>): ActivityScenario<Activity> {
        // The schedule page comes first; the other pages (My account has its own "Sign in") follow.
        rule.onAllNodesWithText(text).onFirst().performClick()
        val next = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(activity.name, next.component?.className)
        // Everything else is closed before launching, so the new screen's nodes are the only ones
        // queried.
        AppRobot.closeAll()
        return AppRobot.launch(next)
    }

    /** Hands Home the intent that the call starts, as a singleTask Activity gets it. */
    private fun deliver(send: (Activity) -> Unit) {
        // send runs on Home and starts an Activity, whose intent is captured instead of launched.
        home.onActivity(send)
        val intent = AppRobot.awaitNextStartedActivity(rule)
        home.onActivity {
            // onNewIntent is protected, so it is reached by reflection from Activity, where it is
            // declared; invoke still dispatches to Home's override.
            Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(it, intent)
        }
    }

    @Test
    fun scheduleListsSessionsByDayAndTheBottomNavigationAndExtrasSwitchPages() {
        openEvent()
        rule.onAllNodesWithText("Wednesday, April 10").onFirst().assertIsDisplayed()
        rule.onAllNodesWithText("Thursday, April 11").onFirst().assertIsDisplayed()

        // Requiring a click action picks the navigation item rather than other text reading
        // "Info".
        rule.onNode(hasText("Info") and hasClickAction()).performClick()
        rule.onNodeWithText("Search sessions").assertIsNotDisplayed()
        rule.onNode(hasText("Schedule") and hasClickAction()).performClick()
        rule.onNodeWithText("Search sessions").assertIsDisplayed()

        deliver { toProfileScreen(it) }
        rule.onNodeWithText("Search sessions").assertIsNotDisplayed()
        // A signed-out user's own schedule asks for sign-in, and its button opens the sign-in
        // screen.
        deliver { toSchedule(it, ScheduleTab.MY_SCHEDULE) }
        AppRobot.waitForText(rule, "Sign in to build your own schedule.")
        follow("Sign in", AuthenticationActivity::class.java)
    }

    @Test
    fun attendingPutsTheSessionInMyScheduleAndRemovingTakesItOut() {
        // Signing in first stores attendance under this account, which the backend is then queried
        // for.
        AppRobot.signIn("ana@example.com", "secret1")
        openEvent()
        val backend = backendRule.backend
        // Each session's attendance control is tagged with its session id.
        rule.onNodeWithTag("attendance_s105").performClick()
        // The tab is switched only once the backend has recorded the session, so the list reflects
        // it.
        rule.waitUntil(AppRobot.TIMEOUT) { "s105" in backend.attendance("ana@example.com") }
        rule.onNodeWithText("My schedule").performClick()
        AppRobot.waitForText(rule, "Closing panel")
        rule.onNodeWithText("Opening keynote").assertDoesNotExist()

        // Tapping the same control again removes the session, which empties both the list and the
        // backend's set.
        rule.onNodeWithTag("attendance_s105").performClick()
        AppRobot.waitForText(rule, "Sessions you add show here.")
        assertEquals(setOf<String>(), backend.attendance("ana@example.com"))
    }

    @Test
    fun sessionSearchFindsASessionByAWordOfItsName() {
        openEvent()
        val search = follow("Search sessions", SessionSearchActivity::class.java)
        // One word of a name is enough: "panel" keeps the closing panel and drops the keynote.
        rule.onNode(hasSetTextAction()).performTextInput("panel")
        AppRobot.waitForText(rule, "Closing panel")
        rule.onNodeWithText("Opening keynote").assertDoesNotExist()
        rule.onNodeWithText("Closing panel").performClick()
        val details = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(SessionDetailsActivity::class.java.name, details.component?.className)
        // Details receive the tapped session's id as the "sessionId" extra.
        assertEquals("s105", details.getStringExtra("sessionId"))

        rule.onNodeWithContentDescription("Search Icon").performClick()
        // The search icon finishes the search screen, polled as in GettingInTest's awaitFinish.
        rule.waitUntil(AppRobot.TIMEOUT) { var finishing = false; search.onActivity { finishing = it.isFinishing }; finishing }
    }

    @Test
    fun theFilterNarrowsTheScheduleList() {
        // The intent is kept so Home can be relaunched after the filter is set.
        val home = openEvent()
        follow("Filter", ScheduleFilterActivity::class.java)
        AppRobot.waitForText(rule, "Type: Workshop")
        rule.onNodeWithText("Type: Workshop").performClick()
        // A check mark shows once the workshop type is selected.
        AppRobot.waitForText(rule, "✓", substring = true)

        AppRobot.closeAll()
        // The relaunched Home lists only the filtered sessions: both workshops remain and the
        // keynote is gone.
        AppRobot.launch(home)
        AppRobot.waitForText(rule, "Hands-on robotics")
        rule.onNodeWithText("Small-group coaching").assertExists()
        rule.onNodeWithText("Opening keynote").assertDoesNotExist()
    }
}
