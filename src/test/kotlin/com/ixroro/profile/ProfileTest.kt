/*
 * Runs the My account flows end to end under Robolectric with Compose. BackendRule serves the
 * backend, the empty compose rule drives whichever activity was launched last, and AppRobot signs
 * in, launches activities and waits for text. UI tests sign in first; openMyAccount then opens the
 * seeded event's Home and switches to its My account page. Robolectric only records the activities
 * the app starts, so follow() checks that request, closes everything and launches the recorded
 * intent itself. The last test calls buildProfileDisplayData directly, without any UI.
 */
package com.ixroro.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.models.auth.User
import com.ixroro.models.config.EventConfig
import com.ixroro.models.profile.ProfileButtonId
import com.ixroro.models.user.OptIns
import com.ixroro.profile.edit.ProfileEditActivity
import com.ixroro.profile.qr.ProfileQrActivity
import com.ixroro.user.pd.UserPdReportActivity
import com.ixroro.utils.PrefManager
import com.ixroro.web.WebViewActivity
import java.io.File
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J24 to J27 from the app's start against the backend stand-in: My account, edit profile, the PD
 * credit report, the profile QR code and sign-out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProfileTest {
    @get:Rule
    val backendRule = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppRobot.closeAll()

    /** Start, discovery, the event's import, then Home's My account page; gives Home's intent. */
    private fun openMyAccount(): Intent {
        // Home's intent is returned so a test can relaunch Home later and see saved changes.
        val home = AppRobot.openSeededEvent(rule)
        showMyAccount(home)
        return home
    }

    private fun showMyAccount(home: Intent) {
        AppRobot.launch(home)
        // Home counts as loaded once the keynote text shows; only then is the My Account node
        // looked for.
        AppRobot.waitForText(rule, "Opening keynote")
        // Requiring a click action selects the control itself rather than any other node with the
        // same text.
        rule.onNode(hasText("My Account") and hasClickAction()).performClick()
    }

    private fun follow(text: String, activity: Class<*>): ActivityScenario<Activity> {
        rule.onNodeWithText(text).performClick()
        // The intent the app asked to start; comparing its class name catches a row that opens the
        // wrong screen.
        val next = AppRobot.awaitNextStartedActivity(rule)
        assertEquals(activity.name, next.component?.className)
        // Everything is closed before the relaunch, so the new scenario is the only activity left
        // and the compose rule acts on it.
        AppRobot.closeAll()
        return AppRobot.launch(next)
    }

    private fun finishing(scenario: ActivityScenario<Activity>): Boolean {
        var finishing = false
        // onActivity runs the block on the main thread before returning, so the local holds the
        // activity's state at this moment; true means it has called finish().
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    @Test
    fun myAccountShowsTheUserAndThePdReportListsTheSeededCreditsByDate() {
        AppRobot.signIn("ana@example.com", "secret1")
        openMyAccount()
        AppRobot.waitForText(rule, "Ana Silva")
        rule.onNodeWithText("QR code").assertExists()
        follow("PD credit report", UserPdReportActivity::class.java)
        AppRobot.waitForText(rule, "Hands-on robotics")
        rule.onNodeWithText("Opening keynote").assertExists()
        // Two credits are listed, yet exactly one node contains the date text, so both credits sit
        // under one date heading.
        assertEquals(1, rule.onAllNodesWithText("April 10", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun privacyOpensItsPolicyPageAndTheQrScreenShowsTheUsersCode() {
        AppRobot.signIn("ana@example.com", "secret1")
        openMyAccount()
        rule.onNodeWithText("Privacy policy").performClick()
        // Only the start request for WebViewActivity is checked; nothing is launched, so My
        // account stays current for the next follow().
        assertEquals(WebViewActivity::class.java.name, AppRobot.awaitNextStartedActivity(rule).component?.className)
        follow("QR code", ProfileQrActivity::class.java)
        AppRobot.waitForText(rule, "Ana Silva")
        rule.onNodeWithContentDescription("QR code").assertExists()
    }

    @Test
    fun editingTheNameChecksItSavesItAndMyAccountShowsIt() {
        AppRobot.signIn("ana@example.com", "secret1")
        val home = openMyAccount()
        val edit = follow("Edit profile", ProfileEditActivity::class.java)
        // Matching both an editable node and the label finds the First name field itself.
        val firstName = hasSetTextAction() and hasText("First name")
        AppRobot.waitForText(rule, "Ana")
        // Saving with the field cleared must be refused with a message before the new name is
        // typed in.
        rule.onNode(firstName).performTextClearance()
        rule.onNodeWithText("Save").performClick()
        AppRobot.waitForText(rule, "Please enter your first name.")
        rule.onNode(firstName).performTextInput("Anabel")
        rule.onNodeWithText("Save").performClick()
        val prefs = PrefManager(ApplicationProvider.getApplicationContext())
        // Done only when the stored user holds the new name and the edit screen is finishing; both
        // must hold, whichever comes first. waitUntilOrShow comes from AppRobot, hence
        // with(AppRobot).
        with(AppRobot) { rule.waitUntilOrShow { "Anabel" in prefs.signedInUser && finishing(edit) } }
        AppRobot.closeAll()
        // Home is relaunched from its earlier intent, and My account must now show the saved name.
        showMyAccount(home)
        AppRobot.waitForText(rule, "Anabel Silva")
    }

    @Test
    fun aPickedPhotoIsCroppedToItsCentredSquareAndSavedAsTheAvatar() {
        AppRobot.signIn("ana@example.com", "secret1")
        openMyAccount()
        val edit = follow("Edit profile", ProfileEditActivity::class.java)
        AppRobot.waitForText(rule, "Profile photo")
        // The camera's permission is asked for and denied first; the photo row then opens its choices again.
        rule.onNodeWithText("Profile photo").performClick()
        AppRobot.waitForText(rule, "Take Photo")
        rule.onNodeWithText("Take Photo").performClick()
        AppRobot.waitForText(rule, "Allow")
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        edit.onActivity {
            val asked = shadowOf(it).lastRequestedPermission
            // The shadow records the last permission request; answering it with every permission
            // denied takes the app down its denial path.
            it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        rule.onNodeWithText("Profile photo").performClick()
        AppRobot.waitForText(rule, "Select Photo")
        rule.onNodeWithText("Select Photo").performClick()
        // A 90 by 60 red PNG in app storage becomes the picked image.
        val pick = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "pick.png")
        pick.outputStream().use { Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = AppRobot.awaitNextStartedActivity(rule)
        // Select Photo must ask for ACTION_GET_CONTENT; receiveResult then hands the file's URI
        // back as if it had been picked.
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        edit.onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pick))) }
        AppRobot.waitForText(rule, "Crop")
        rule.onNodeWithText("Crop").performClick()
        val prefs = PrefManager(ApplicationProvider.getApplicationContext())
        with(AppRobot) {
            // Save is pressed only once no Crop node remains, that is, after the crop screen has
            // gone.
            rule.waitUntilOrShow { rule.onAllNodesWithText("Crop").fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Save").performClick()
            // An avatars path in the stored user's JSON shows that the upload returned the new
            // avatar's address.
            rule.waitUntilOrShow { "/avatars/" in prefs.signedInUser && finishing(edit) }
        }
        val avatarUrl = Json.parseToJsonElement(prefs.signedInUser).jsonObject["avatar_url"]!!.jsonPrimitive.content
        // The image is fetched back from the saved address, so the size checked is what the
        // backend stored.
        val avatar = URL(avatarUrl).openStream().use { BitmapFactory.decodeStream(it) }
        // The square's side is the shorter side: a 90 by 60 image gives 60 by 60.
        assertEquals(60 to 60, avatar.width to avatar.height)
    }

    @Test
    fun signOutClearsTheStoredUserAndOffersSignIn() {
        AppRobot.signIn("ana@example.com", "secret1")
        openMyAccount()
        AppRobot.waitForText(rule, "Ana Silva")
        rule.onNodeWithTag("Sign out button").performClick()
        AppRobot.waitForText(rule, "Do you want to sign out?")
        // The confirmation also shows a Sign out button; onLast picks the last matching node,
        // which is expected to be the dialog's.
        rule.onAllNodes(hasText("Sign out") and hasClickAction()).onLast().performClick()
        AppRobot.waitForText(rule, "Not signed in")
        rule.onNodeWithText("Sign in").assertExists()
        val prefs = PrefManager(ApplicationProvider.getApplicationContext())
        // Both the account token and the stored user must be empty strings after sign-out.
        assertEquals("" to "", prefs.accountToken to prefs.signedInUser)
    }

    @Test
    fun rowsFollowTheSignInAndTheEventsSettings() {
        // Flattens every section's rows into their ids, in display order.
        fun ids(user: User?, config: EventConfig) = buildProfileDisplayData(user, config).sectionsData.flatMap { it.sectionData }.map { it.id }
        val user = User(
            "u1", "ana", "Ana Silva", "Ana", "Silva", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            false, "", "", false, OptIns(emailAnnouncements = true)
        )
        val signedIn = ids(user, EventConfig(pdCreditsEnabled = false, qrCodeEnabled = true))
        // Signed in with PD credits off and QR on: the QR row is present, while the PD report and
        // Sign in rows are absent.
        assert(ProfileButtonId.QR_CODE in signedIn && ProfileButtonId.PD_REPORT !in signedIn && ProfileButtonId.SIGN_IN !in signedIn)
        val signedOut = ids(null, EventConfig(pdCreditsEnabled = true, qrCodeEnabled = true))
        // Signed out, these five rows in this exact order are all that shows, so neither QR nor PD
        // report appears without a user, whatever the flags.
        assertEquals(listOf(ProfileButtonId.SIGN_IN, ProfileButtonId.CHANGE_EVENT, ProfileButtonId.REFRESH_DATA, ProfileButtonId.SUPPORT, ProfileButtonId.PRIVACY), signedOut)
    }
}
