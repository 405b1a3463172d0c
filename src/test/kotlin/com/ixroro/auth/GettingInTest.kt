/*
 * Drives the sign-in, sign-up, single sign-on, password reset, passcode and invite-only flows
 * through the UI, with BackendRule supplying the accounts and events the screens read and the
 * records the tests check. Most tests begin with pickEvent, which taps an event in discovery and
 * returns the intent that tap started without running it, so a test can assert which screen that
 * event demands before launching it itself. Screens started for a result are watched by
 * awaitFinish and resultOf, which turn the finished Activity's result code into an
 * AuthenticationResult. Text fields are filled by position through type, so the order of the
 * strings passed must match the order of the fields on screen.
 */
package com.ixroro.auth

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.auth.invite.EventAuthActivity
import com.ixroro.auth.passwall.EventAuthPasswallActivity
import com.ixroro.auth.reset.ResetPasswordActivity
import com.ixroro.event.discovery.EventDiscoveryActivity
import com.ixroro.home.HomeActivity
import com.ixroro.models.auth.AuthenticationResult
import com.ixroro.registration.RegistrationActivity
import com.ixroro.stubs.signin.SignInServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GettingInTest {
    @get:Rule
    val backendRule = BackendRule()

    /**
     * The empty rule launches no Activity of its own; each test launches its screens and the rule
     * queries the Compose content of whatever is showing.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppRobot.closeAll()

    /** Picks the event in discovery and returns the Activity that it leads to. */
    private fun pickEvent(title: String): Intent {
        AppRobot.launch(EventDiscoveryActivity.getIntent(ApplicationProvider.getApplicationContext(), false))
        AppRobot.waitForText(rule, title)
        // An event's title can show in more than one section, so the first match is the one
        // tapped.
        rule.onAllNodesWithText(title).onFirst().performClick()
        // The started intent is kept and every screen is closed, so the caller decides whether to
        // launch the target and finds no discovery nodes left over.
        return AppRobot.awaitNextStartedActivity(rule).also { AppRobot.closeAll() }
    }

    private fun openSignIn(): ActivityScenario<Activity> {
        // The open event leading straight to Home shows it needs no sign-in, so the sign-in screen
        // below is opened on its own, for a result that resultOf can read.
        assertEquals(HomeActivity::class.java.name, pickEvent("Spring Learning Summit").component?.className)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        return ActivityScenario.launchActivityForResult<Activity>(AuthenticationActivity.getIntent(context, true))
    }

    /**
     * The n-th string goes into the n-th editable node; replacement overwrites what the field
     * holds, so retyping a form replaces earlier entries and an empty string clears the field.
     */
    private fun ComposeTestRule.type(vararg texts: String) =
        texts.forEachIndexed { index, text -> onAllNodes(hasSetTextAction())[index].performTextReplacement(text) }

    private fun awaitFinish(scenario: ActivityScenario<Activity>) {
        var finishing = false
        rule.waitUntil(AppRobot.TIMEOUT) {
            // onActivity runs on the main thread, so the flag is copied out of the lambda and
            // re-read on each poll until the screen finishes or TIMEOUT ends the wait with an
            // exception.
            scenario.onActivity { finishing = it.isFinishing }
            finishing
        }
    }

    private fun resultOf(scenario: ActivityScenario<Activity>): AuthenticationResult {
        awaitFinish(scenario)
        // The result code is used as an index into the enum's entries, so a code of 0 gives the
        // first declared constant and a code outside the list throws instead of returning a
        // result.
        return AuthenticationResult.entries[scenario.result.resultCode]
    }

    @Test
    fun signInChecksTheFieldsAndThePassword() {
        val scenario = openSignIn()
        rule.onNodeWithTag("Sign in button").performClick()
        // Submitting an empty form reports both missing fields at once.
        AppRobot.waitForText(rule, "Please enter your email.")
        rule.onNodeWithText("Please enter your password.").assertExists()

        rule.type("ana@example.com", "wrong")
        rule.onNodeWithTag("Sign in button").performClick()
        // The wrong-password message is matched only by the word "password", not by its full text.
        AppRobot.waitForText(rule, "password", substring = true)

        rule.type("ana@example.com", "secret1")
        rule.onNodeWithTag("Sign in button").performClick()
        assertEquals(AuthenticationResult.AUTHENTICATION_COMPLETE, resultOf(scenario))
    }

    @Test
    fun signUpAddsANewUserAndOffersSignInForAnExistingOne() {
        val scenario = openSignIn()
        rule.onNodeWithTag("New here? Create an account button").performClick()
        AppRobot.waitForText(rule, "Create your account")
        // The sign-up form's fields are name, email and password in that order; this email already
        // has an account, so a dialog appears instead of a result.
        rule.type("Ana", "ana@example.com", "secret9")
        rule.onNodeWithTag("Sign up button").performClick()
        AppRobot.waitForText(rule, "Account exists")

        // Cancel dismisses the dialog and leaves the form open for a second try with a new
        // address.
        rule.onNodeWithText("Cancel").performClick()
        rule.type("Cleo", "cleo@example.com", "secret9")
        rule.onNodeWithTag("Sign up button").performClick()
        assertEquals(AuthenticationResult.AUTHENTICATION_COMPLETE, resultOf(scenario))
    }

    @Test
    fun singleSignOnSignsInAndBackIsSkipped() {
        // Set before the screen opens, so the single sign-on button signs in as this address.
        SignInServiceStandIn.signedInEmail = "sso.user@example.com"
        val scenario = openSignIn()
        AppRobot.waitForText(rule, "Sign in with Google")
        rule.onNodeWithTag("Sign in with Google button").performClick()
        assertEquals(AuthenticationResult.AUTHENTICATION_COMPLETE, resultOf(scenario))

        val skipped = ActivityScenario.launchActivityForResult<Activity>(
            AuthenticationActivity.getIntent(ApplicationProvider.getApplicationContext(), true)
        )
        // A second sign-in screen left through the back dispatcher reports that sign-in was
        // skipped, not cancelled.
        skipped.onActivity { (it as AuthenticationActivity).onBackPressedDispatcher.onBackPressed() }
        assertEquals(AuthenticationResult.AUTHENTICATION_SKIPPED, resultOf(skipped))
    }

    @Test
    fun forgotPasswordSendsTheLinkAndItsDialogClosesTheScreen() {
        val signIn = openSignIn()
        rule.type("ana@example.com")
        rule.onNodeWithTag("Forgot your password? button").performClick()
        val reset = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(ResetPasswordActivity::class.java.name, reset.component?.className)
        // Closing the sign-in screen leaves the reset form's field as the only editable node, so
        // type fills the right one.
        signIn.close()
        val scenario = AppRobot.launch(reset)

        // Clearing the field makes the empty-email check run whatever the screen filled in on its
        // own.
        rule.type("")
        rule.onNodeWithTag("Send reset link button").performClick()
        AppRobot.waitForText(rule, "Please enter your email.")
        rule.type("ana@example.com")
        rule.onNodeWithTag("Send reset link button").performClick()
        AppRobot.waitForText(rule, "Check your email")
        rule.onNodeWithText("OK").performClick()
        awaitFinish(scenario)
        // The backend records each sent email as "reset:" followed by the address.
        assertTrue("reset:ana@example.com" in backendRule.backend.sentEmails())
    }

    @Test
    fun passcodeEventChecksThePasscodeThenOpensTheSchedule() {
        val passwall = pickEvent("Teacher Dev Days")
        assertEquals(EventAuthPasswallActivity::class.java.name, passwall.component?.className)
        AppRobot.launch(passwall)
        rule.onNodeWithTag("Sign in button").performClick()
        // An empty passcode is rejected before any check, then a wrong one, and only the right
        // passcode starts Home.
        AppRobot.waitForText(rule, "Please enter the event's passcode.")
        rule.type("nope")
        rule.onNodeWithTag("Sign in button").performClick()
        AppRobot.waitForText(rule, "Incorrect passcode.")
        rule.type("letmein")
        rule.onNodeWithTag("Sign in button").performClick()
        assertEquals(HomeActivity::class.java.name, AppRobot.awaitNextStartedActivity(rule).component?.className)
    }

    @Test
    fun inviteOnlyEventSignsInTheInvitedUser() {
        val invite = pickEvent("Board Retreat")
        assertEquals(EventAuthActivity::class.java.name, invite.component?.className)
        AppRobot.launch(invite)
        rule.type("ana@example.com", "secret1")
        rule.onNodeWithTag("Sign in button").performClick()
        assertEquals(HomeActivity::class.java.name, AppRobot.awaitNextStartedActivity(rule).component?.className)
    }

    @Test
    fun startGoesToTheScheduleOrToTheRegistrationThatIsStillRequired() {
        // Having opened an open event once, a fresh start goes straight to Home for it.
        pickEvent("Spring Learning Summit")
        AppRobot.launchFromStart()
        assertEquals(HomeActivity::class.java.name, AppRobot.awaitNextStartedActivity().component?.className)
        AppRobot.closeAll()

        val signIn = pickEvent("School Health Expo")
        // This event needs sign-in first, and after it a registration that is still required.
        assertEquals(AuthenticationActivity::class.java.name, signIn.component?.className)
        AppRobot.launch(signIn)
        rule.type("ana@example.com", "secret1")
        rule.onNodeWithTag("Sign in button").performClick()
        assertEquals(RegistrationActivity::class.java.name, AppRobot.awaitNextStartedActivity(rule).component?.className)
        AppRobot.closeAll()

        AppRobot.launchFromStart()
        // Registration opens with event discovery beneath it.
        assertEquals(RegistrationActivity::class.java.name, AppRobot.awaitNextStartedActivity().component?.className)
        assertEquals(EventDiscoveryActivity::class.java.name, AppRobot.awaitNextStartedActivity().component?.className)
    }
}
