package com.ixroro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.ixroro.network.auth.AuthApi
import com.ixroro.network.base.NetworkAnalyticsLogger
import com.ixroro.network.base.NetworkClient
import com.ixroro.persistence.Database
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.profile.ProfileRepository
import com.ixroro.stubs.backend.BackendStandIn
import com.ixroro.utils.AppUtils
import com.ixroro.utils.PrefManager
import com.ixroro.utils.SystemTimeBuilder
import com.ixroro.utils.UrlProvider
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Runs the backend stand-in for a test and points the app's main host at it.
 */
class BackendRule : ExternalResource() {
    val backend = BackendStandIn()

    override fun before() {
        System.setProperty("ixroro.mainHost", backend.start())
    }

    override fun after() {
        backend.stop()
        System.clearProperty("ixroro.mainHost")
    }
}

/**
 * Drives the app as a user would: follows each Activity that the current one starts.
 */
object AppRobot {
    /** Generous: the test machine may be busy. */
    const val TIMEOUT = 30_000L

    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    fun launch(intent: Intent): ActivityScenario<Activity> {
        warmUpNativeGraphics()
        return ActivityScenario.launch<Activity>(intent).also { scenarios += it }
    }

    /**
     * Coil decodes images on its own threads. Under Robolectric's native graphics the first native
     * use of NIO buffers must come from the main thread, or the JVM aborts ("Class not found:
     * java/nio/FloatBuffer", coil-kt/coil#3049): this makes that first use here.
     */
    private fun warmUpNativeGraphics() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val png = context.resources.openRawResource(R.drawable.icon_x).use { it.readBytes() }
        BitmapFactory.decodeByteArray(png, 0, png.size).copyPixelsToBuffer(ByteBuffer.allocate(48 * 48 * 4))
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png)))
        // Initialised here first: on Coil's thread its initialisation can deadlock against drawing.
        Class.forName("coil3.decode.BitmapFactoryDecoder")
    }

    /** Launches the manifest's launcher Activity, as the home screen does. */
    fun launchFromStart(): ActivityScenario<Activity> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return launch(intent)
    }

    /** Waits for the next Activity that the app starts and launches it. */
    fun followNextActivity(rule: ComposeTestRule? = null): ActivityScenario<Activity> =
        launch(awaitNextStartedActivity(rule))

    /**
     * Waits for the next Activity that the app starts; with a compose rule, its frames go on
     * while waiting.
     */
    fun awaitNextStartedActivity(rule: ComposeTestRule? = null): Intent {
        val application = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var started: Intent? = null
        val check = {
            shadowOf(Looper.getMainLooper()).idle()
            started = started ?: application.nextStartedActivity
            started != null
        }
        if (rule != null) {
            rule.waitUntilOrShow { check() }
        } else {
            val end = System.currentTimeMillis() + TIMEOUT
            while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        }
        return started ?: throw AssertionError("no Activity was started")
    }

    /**
     * Start, discovery, then a tap on the open seeded event: gives the Home intent that its import
     * starts, with every screen closed.
     */
    fun openSeededEvent(rule: ComposeTestRule): Intent {
        launchFromStart()
        followNextActivity()
        waitForText(rule, "Spring Learning Summit")
        rule.onAllNodesWithText("Spring Learning Summit").onFirst().performClick()
        return awaitNextStartedActivity(rule).also { closeAll() }
    }

    /** Waits until a node with the text shows. */
    fun waitForText(rule: ComposeTestRule, text: String, substring: Boolean = false) =
        rule.waitUntilOrShow { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** Like waitUntil; on a time-out the failure shows the texts on screen. */
    fun ComposeTestRule.waitUntilOrShow(condition: () -> Boolean) = try {
        waitUntil(TIMEOUT, condition)
    } catch (timeout: Throwable) {
        throw AssertionError("timed out; on screen: " + runCatching { screenTexts(this) }.getOrNull(), timeout)
    }

    /** Signs in through the backend and stores the user as the app does, before the app starts. */
    fun signIn(email: String, password: String) = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = PrefManager(context)
        val authApi = AuthApi(UrlProvider(prefs), AppUtils(context), prefs, NetworkClient(), SystemTimeBuilder(), NetworkAnalyticsLogger())
        val driver = AndroidSqliteDriver(Database.Schema, context, "attendee.db")
        ProfileRepository(prefs, UserPreferencesRepository(Database(driver))).saveUser(authApi.signIn(email, password).result!!)
        driver.close()
    }

    fun closeAll() {
        scenarios.forEach { runCatching { it.close() } }
        scenarios.clear()
    }

    /** The texts on screen, top to bottom. */
    fun screenTexts(rule: ComposeTestRule): List<String> {
        val texts = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::visit)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::visit)
        return texts.filter { it.isNotBlank() }
    }

    /** Draws the Activity's window into a PNG file. */
    fun savePng(scenario: ActivityScenario<Activity>, file: File) {
        file.parentFile.mkdirs()
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
