/*
 * Exercises the Info tab of the seeded event: each option's screen and the extras it is started
 * with, the notification list's order, narrowing and opening speakers, and a SearchBar's focus
 * rules in isolation. openInfo launches Home and keeps its scenario, and pick taps an option,
 * checks and returns the intent it started, then brings Home back to resumed so the next option
 * can be tapped. open shows one intent's screen alone so its nodes are the only ones queried.
 */
package com.ixroro.info

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.info.custom.CustomPageActivity
import com.ixroro.map.SessionsMapActivity
import com.ixroro.models.search.SearchBarData
import com.ixroro.models.user.UserType
import com.ixroro.notification.list.NotificationListActivity
import com.ixroro.notification.result.NotificationResultActivity
import com.ixroro.user.detail.UserDetailActivity
import com.ixroro.user.list.UserListActivity
import com.ixroro.view.search.SearchBar
import com.ixroro.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J18 to J23 from the app's start: the Info tab's options and the screens they open, against the
 * backend stand-in's Spring Learning Summit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class InfoAndPeopleTest {
    @get:Rule
    val backendRule = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by openInfo and brought back to resumed by pick, so pick only works after openInfo.
     */
    private lateinit var home: ActivityScenario<Activity>

    @After
    fun tearDown() = AppRobot.closeAll()

    /** Start, discovery, the event, then Home's Info tab. */
    private fun openInfo() {
        val intent = AppRobot.openSeededEvent(rule)
        home = AppRobot.launch(intent)
        AppRobot.waitForText(rule, "Opening keynote")
        rule.onNode(hasText("Info") and hasClickAction()).performClick()
        AppRobot.waitForText(rule, "Wi-Fi and travel")
    }

    /** Taps the option and returns the intent it starts; Home then shows again, as after back. */
    private fun pick(option: String, activity: Class<*>): Intent {
        // Each option's button is tagged with its label followed by " button".
        rule.onNodeWithTag("$option button").performClick()
        val next = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(activity.name, next.component?.className)
        // Going to STARTED and then RESUMED brings Home back whether starting the other screen
        // left it paused or stopped, so later taps reach it.
        home.moveToState(Lifecycle.State.STARTED)
        home.moveToState(Lifecycle.State.RESUMED)
        return next
    }

    private fun open(intent: Intent) {
        AppRobot.closeAll()
        AppRobot.launch(intent)
    }

    @Test
    fun eachInfoOptionOpensItsScreenAndACustomPageShowsByItsId() {
        openInfo()
        rule.onNodeWithText("Exhibitors").assertExists()
        assertEquals("pg1", pick("Wi-Fi and travel", CustomPageActivity::class.java).getStringExtra("pageId"))
        assertEquals("pg2", pick("Code of conduct", CustomPageActivity::class.java).getStringExtra("pageId"))
        pick("Map", SessionsMapActivity::class.java)
        // The venue map opens as a web page whose address ends with the event's venue-map path.
        assertTrue(pick("Venue Map", WebViewActivity::class.java).getStringExtra("url")!!.endsWith("/e/spring-summit/venue-map"))
        // Sponsors reuse the user list screen, told which people to show by the "userType" extra.
        assertEquals(UserType.Sponsor, pick("Sponsors", UserListActivity::class.java).getSerializableExtra("userType"))
        val page = pick("Wi-Fi and travel", CustomPageActivity::class.java)

        open(page)
        AppRobot.waitForText(rule, "Wi-Fi and travel")
    }

    @Test
    fun notificationsShowNewestFirst() {
        openInfo()
        open(pick("Notifications", NotificationListActivity::class.java))
        AppRobot.waitForText(rule, "Room change")
        val texts = AppRobot.screenTexts(rule)
        // indexOf gives each text's place on screen, so the newer notice comes first; a missing
        // second text gives -1 and fails the check.
        assertTrue(texts.indexOf("Room change") < texts.indexOf("Doors open at 8:30"))

        open(NotificationResultActivity.getIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), 7))
        // Opened directly, the result screen starts the notification list.
        assertEquals(NotificationListActivity::class.java.name, AppRobot.awaitNextStartedActivity(rule).component?.className)
    }

    @Test
    fun speakersNarrowByNameAndARowOpensTheDetails() {
        openInfo()
        open(pick("Speakers", UserListActivity::class.java))
        AppRobot.waitForText(rule, "Lena Fischer")
        // Typing "CHEN" in capitals still finds the speaker, so the name filter ignores case.
        rule.onNode(hasSetTextAction()).performTextInput("CHEN")
        rule.waitUntil(AppRobot.TIMEOUT) { rule.onAllNodesWithText("Tom Berg").fetchSemanticsNodes().isEmpty() }
        // The end icon clears the search and the full list returns.
        rule.onNodeWithTag("Search bar end icon").performClick()
        AppRobot.waitForText(rule, "Tom Berg")

        rule.onNodeWithText("Maya Chen").performClick()
        val details = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(UserDetailActivity::class.java.name, details.component?.className)
        open(details)
        AppRobot.waitForText(rule, "Studies how classrooms change.")
        rule.onNodeWithText("Researcher, Open School").assertExists()
        rule.onNodeWithText("Speaker").assertExists()
    }

    @Test
    fun theSearchFieldTakesFocusWhenShownAndNotBackWhenTheBarIsLaidOutAgain() {
        // Held in state, so changing it recomposes the SearchBar with the new end icon.
        val endIcon = mutableStateOf("")
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            activity.setContent {
                Column {
                    SearchBar(data = SearchBarData(endIcon = endIcon.value, hintText = "Search by name"), textChangedAction = {})
                    BasicTextField("Other", {}, Modifier.testTag("Other field"))
                }
            }
        }
        // The SearchBar's own field, told apart from the other field by its tag, takes focus when
        // first shown.
        rule.onNode(hasSetTextAction() and !hasTestTag("Other field")).assertIsFocused()
        rule.onNodeWithTag("Other field").performClick().assertIsFocused()
        // The end icon narrows the search field.
        rule.runOnIdle { endIcon.value = "icon_x" }
        // The other field keeps focus after the bar is laid out again, so the SearchBar does not
        // take it back.
        rule.onNodeWithTag("Other field").assertIsFocused()
    }
}
