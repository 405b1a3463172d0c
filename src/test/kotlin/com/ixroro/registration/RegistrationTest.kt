package com.ixroro.registration

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.home.HomeActivity
import com.ixroro.models.auth.AuthenticationResult
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Activity's web view, once its content shows one. */
internal fun findWebView(activity: Activity): WebView? {
    fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(activity.window.decorView)
}

/**
 * J10: the registration form of health-expo for a signed-in user, against the backend stand-in.
 * Robolectric's web view neither fetches pages nor submits forms: the test does both.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @get:Rule
    val backendRule = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var activity: Activity
    private lateinit var webView: WebView

    @After
    fun tearDown() = AppRobot.closeAll()

    /** Opens the form and returns its address, the one the web view loaded. */
    private fun openForm(isFromAppStart: Boolean): String {
        AppRobot.signIn("ana@example.com", "secret1")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val baseUrl = backendRule.backend.eventBaseUrl("health-expo")
        AppRobot.launch(RegistrationActivity.getIntent(context, baseUrl, isFromAppStart)).onActivity { activity = it }
        rule.waitUntil(AppRobot.TIMEOUT) { findWebView(activity)?.let { shadowOf(it).lastLoadedUrl } != null }
        webView = findWebView(activity)!!
        val formUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(formUrl, formUrl.startsWith("$baseUrl/registration/form?token="))
        assertEquals("AttendeeApp/Prod/Registration/Android", webView.settings.userAgentString)
        assertTrue(URI(formUrl).toURL().readText().contains("Register for School Health Expo"))
        return formUrl
    }

    private fun awaitResult(): Int {
        rule.waitUntil(AppRobot.TIMEOUT) { activity.isFinishing }
        return shadowOf(activity).resultCode
    }

    /** From the app's start, completing imports the event and goes on to the schedule. */
    @Test
    fun sendingTheFormCompletesTheRegistration() {
        val completeUrl = openForm(isFromAppStart = true).replace("/registration/form?", "/registration/complete?")
        URI(completeUrl).toURL().readText()
        shadowOf(webView).webViewClient.onPageFinished(webView, completeUrl)
        assertEquals(AuthenticationResult.REGISTRATION_COMPLETE.ordinal, awaitResult())
        assertTrue(backendRule.backend.isRegistered("ana@example.com", "health-expo"))
        assertEquals(HomeActivity::class.java.name, AppRobot.awaitNextStartedActivity(rule).component?.className)
    }

    /** Back goes back in the page first, then cancels. */
    @Test
    fun backCancelsTheRegistration() {
        openForm(isFromAppStart = false)
        shadowOf(webView).setCanGoBack(true)
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        shadowOf(webView).setCanGoBack(false)
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(AuthenticationResult.REGISTRATION_CANCELED.ordinal, awaitResult())
    }
}
