package com.ixroro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as a user would: follows each Activity that the current one starts.
 */
object AppRobot {
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    fun launch(intent: Intent): ActivityScenario<Activity> =
        ActivityScenario.launch<Activity>(intent).also { scenarios += it }

    /** Launches the manifest's launcher Activity, as the home screen does. */
    fun launchFromStart(): ActivityScenario<Activity> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return launch(intent)
    }

    /** Waits for the next Activity that the app starts and launches it. */
    fun followNextActivity(timeoutMs: Long = 10_000): ActivityScenario<Activity> =
        launch(awaitNextStartedActivity(timeoutMs))

    fun awaitNextStartedActivity(timeoutMs: Long = 10_000): Intent {
        val application = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            application.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no Activity was started")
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
        visit(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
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
