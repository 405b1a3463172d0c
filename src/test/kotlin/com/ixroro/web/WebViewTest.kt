/*
 * A single Robolectric test for the web view screen. It starts the screen from a bare activity
 * with toWebViewScreen and follows the activity that this starts. It then checks that the title is
 * shown and that the screen's WebView was asked to load the given URL.
 */
package com.ixroro.web

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ixroro.AppRobot
import com.ixroro.app.toWebViewScreen
import com.ixroro.models.navigation.WebViewData
import com.ixroro.registration.findWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J21: the web view screen, opened as the Info tab opens the venue map.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppRobot.closeAll()

    @Test
    fun theScreenShowsItsTitleAndLoadsTheUrl() {
        val url = "https://eventhost.example/e/health-expo/venue-map"
        // The bare activity, built and set up by Robolectric, serves only as the context that
        // starts the screen.
        toWebViewScreen(Robolectric.buildActivity(Activity::class.java).setup().get(), WebViewData(url, "Venue Map"))
        lateinit var activity: Activity
        AppRobot.followNextActivity(rule).onActivity { activity = it }
        rule.onNodeWithText("Venue Map").assertExists()
        // Robolectric's WebView shadow records the last URL passed to it for loading, without
        // fetching the page.
        assertEquals(url, shadowOf(findWebView(activity)).lastLoadedUrl)
    }
}
