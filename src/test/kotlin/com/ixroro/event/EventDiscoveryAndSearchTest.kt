/*
 * Covers event discovery's sections, opening an open event, event search with and without matches,
 * and discovery with the backend stopped. openDiscovery follows whatever the start leads to, which
 * with nothing stored is discovery, and openSearch then relaunches the search screen alone.
 */
package com.ixroro.event

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.event.search.EventSearchActivity
import com.ixroro.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventDiscoveryAndSearchTest {
    @get:Rule
    val backendRule = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppRobot.closeAll()

    private fun openDiscovery() {
        AppRobot.launchFromStart()
        AppRobot.followNextActivity()
    }

    private fun openSearch() {
        openDiscovery()
        // The search entry starts a separate screen, whose intent is checked, kept and relaunched
        // after everything else is closed, so only the search screen's nodes are queried.
        rule.onNodeWithText("Search for an event").performClick()
        val next = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(EventSearchActivity::class.java.name, next.component?.className)
        AppRobot.closeAll()
        AppRobot.launch(next)
    }

    @Test
    fun discoveryShowsTheSectionsAndAnOpenEventLeadsToTheSchedule() {
        openDiscovery()
        AppRobot.waitForText(rule, "More events")
        rule.onNodeWithText("Featured").assertExists()
        rule.onNodeWithText("School Health Expo").assertExists()
        rule.onAllNodesWithText("Spring Learning Summit").onFirst().performClick()
        assertEquals(HomeActivity::class.java.name, AppRobot.awaitNextStartedActivity(rule).component?.className)
    }

    @Test
    fun searchListsOnlyMatchingEvents() {
        openSearch()
        // Matching ignores case: "summit" finds "Spring Learning Summit" while other events drop
        // out.
        rule.onNode(hasSetTextAction()).performTextInput("summit")
        AppRobot.waitForText(rule, "Spring Learning Summit")
        rule.onNodeWithText("Teacher Dev Days").assertDoesNotExist()
    }

    @Test
    fun searchWithoutMatchesSaysSo() {
        openSearch()
        rule.onNode(hasSetTextAction()).performTextInput("zzz")
        AppRobot.waitForText(rule, "No events match \"zzz\".")
    }

    @Test
    fun backendDownShowsTheErrorWithoutCrashing() {
        // Stopping the backend before discovery opens makes its load fail; the error shows as text
        // and the search entry stays usable.
        backendRule.backend.stop()
        openDiscovery()
        AppRobot.waitForText(rule, "No connection", substring = true)
        rule.onNodeWithText("Search for an event").assertExists()
    }
}
