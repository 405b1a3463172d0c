package com.ixroro

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ixroro.event.discovery.EventDiscoveryActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J01: the app's start. Also the README's start command: with the backend stand-in running, it
 * prints the texts of the screen it
 * lands on and saves a picture of it under target/.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val backendRule = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppRobot.closeAll()

    @Test
    fun startWithNothingStoredOpensEventDiscovery() {
        AppRobot.launchFromStart()
        val next = AppRobot.awaitNextStartedActivity()
        assertEquals(EventDiscoveryActivity::class.java.name, next.component?.className)
        val discovery = AppRobot.launch(next)

        rule.onNodeWithText("Search for an event").assertIsDisplayed()
        AppRobot.waitForText(rule, "Featured")
        println("Start screen texts: " + AppRobot.screenTexts(rule))
        AppRobot.savePng(discovery, File("target/start-screen.png"))
    }
}
