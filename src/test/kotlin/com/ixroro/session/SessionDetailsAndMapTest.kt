/*
 * Robolectric tests for the session details and map screens, run against the in-memory backend
 * that BackendRule provides. Each test uses openSession to sign in, open the seeded event, tap a
 * session, capture the activity that the tap starts and relaunch it by itself. Only then does it
 * check the screen's nodes. Some checks go through to backend state, reading the attendance and
 * feedback it recorded. tearDown runs after every test, failed ones included, and closes what
 * AppRobot opened.
 */
package com.ixroro.session

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.app.toEventMapScreen
import com.ixroro.map.SessionsMapActivity
import com.ixroro.session.details.SessionDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J16 and J17 from the schedule of the seeded event, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SessionDetailsAndMapTest {
    @get:Rule
    val backendRule = BackendRule()

    /**
     * An empty compose rule starts no activity of its own; the screens come from the scenarios
     * that AppRobot launches, and the rule finds nodes in whichever of them is showing.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppRobot.closeAll()

    /** Signs in, opens the event's schedule and taps the session: its details open. */
    private fun openSession(name: String): ActivityScenario<Activity> {
        AppRobot.signIn("ana@example.com", "secret1")
        val home = AppRobot.openSeededEvent(rule)
        AppRobot.launch(home)
        AppRobot.waitForText(rule, name)
        rule.onNodeWithText(name).performClick()
        // The tap only starts an activity; the started intent is captured here so its target can
        // be checked before it is launched.
        val details = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(SessionDetailsActivity::class.java.name, details.component?.className)
        // The schedule is closed before the intent is relaunched, so only the details screen is
        // left for the rule to search.
        AppRobot.closeAll()
        return AppRobot.launch(details).also {
            // "Speakers" appearing marks the details content as drawn.
            AppRobot.waitForText(rule, "Speakers")
            // The loading cover stays until the check-in state and the survey are in.
            rule.waitUntil(AppRobot.TIMEOUT) { rule.onAllNodesWithTag("Loading").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun detailsShowSpeakersFilesCheckInAndTheMainAction() {
        openSession("Hands-on robotics")
        rule.onNodeWithText("Tom Berg").assertExists()
        rule.onNodeWithTag("robot-kit.pdf file").assertExists()
        rule.onNodeWithTag("Check in button").assertExists()
        // This session shows no video stream or custom button, only check-in.
        rule.onNodeWithTag("Video stream button").assertDoesNotExist()
        rule.onNodeWithTag("Custom button").assertDoesNotExist()
        // Adding goes through to the backend: the label flips, then the user's attendance there
        // must contain s102.
        rule.onNodeWithTag("Add to my schedule button").performClick()
        AppRobot.waitForText(rule, "Remove from my schedule")
        assertTrue("s102" in backendRule.backend.attendance("ana@example.com"))
    }

    @Test
    // At 411dp, Robolectric re-measures the survey dialog (icons and text field) without end.
    @Config(qualifiers = "w800dp-h2000dp")
    fun videoStreamShowsWithoutCheckInAndTheSurveyIsRecorded() {
        openSession("Opening keynote")
        rule.onNodeWithTag("Video stream button").assertExists()
        rule.onNodeWithTag("Check in button").assertDoesNotExist()
        // The custom button opens an external link, and the intent it starts carries the session's
        // RSVP form URL as its data.
        rule.onNodeWithTag("Custom button").performClick()
        assertEquals("https://forms.example/rsvp/s101", AppRobot.awaitNextStartedActivity(rule).dataString)
        rule.onNodeWithText("How was it?").performClick()
        // The survey dialog loads asynchronously, so the test waits for its Submit button.
        rule.waitUntil(AppRobot.TIMEOUT) { rule.onAllNodesWithText("Submit").fetchSemanticsNodes().isNotEmpty() }
        // Several nodes can share the "Great" description; the last one is the one tapped.
        rule.onAllNodesWithContentDescription("Great").onLast().performClick()
        rule.onNodeWithText("Submit").performClick()
        // Submitting is asynchronous, so the test waits until the backend holds a feedback entry,
        // then checks the option id it recorded.
        rule.waitUntil(AppRobot.TIMEOUT) { backendRule.backend.feedback().isNotEmpty() }
        assertEquals("4", backendRule.backend.feedback().single().optionId)
    }

    @Test
    fun theMapListsTheSessionsPlaceFirst() {
        val details = openSession("Hands-on robotics")
        // The map is opened from the details activity for session s102, the same way the app opens
        // it.
        details.onActivity { toEventMapScreen(it, "s102") }
        val map = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(SessionsMapActivity::class.java.name, map.component?.className)
        AppRobot.closeAll()
        AppRobot.launch(map)
        AppRobot.waitForText(rule, "Workshops")
        // "Room B" nodes come first in this list, so the check expects Room B to be drawn above
        // Main Hall.
        val places = rule.onAllNodesWithText("Room B").fetchSemanticsNodes() + rule.onAllNodesWithText("Main Hall").fetchSemanticsNodes()
        assertTrue(places[0].boundsInRoot.top < places[1].boundsInRoot.top)
    }
}
