/*
 * Drives the message-template playground activity under Robolectric through plain Android views.
 * open() launches the activity and must run first in each test, since activity is set only there.
 * settle() lets the main looper run so that edits, dialogs and spinner changes are rendered.
 * texts() and find() then read what is on screen by walking the view tree. AppRobot.closeAll()
 * after each test closes whatever the launch left open.
 */
package com.ixroro.playground

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.ixroro.AppRobot
import com.sendbird.message.template.playground.TemplatePlaygroundActivity
import java.time.Duration
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J29: the message-template playground: preview, examples, theme, invalid JSON, format. */
@RunWith(RobolectricTestRunner::class)
class TemplatePlaygroundTest {
    private lateinit var activity: Activity

    @After
    fun tearDown() = AppRobot.closeAll()

    private fun open() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TemplatePlaygroundActivity::class.java)
        AppRobot.launch(intent).onActivity { activity = it }
        settle()
    }

    /**
     * idleFor runs the tasks posted up to 400 ms ahead, so delayed work the activity posts within
     * that window takes effect before the next read.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /**
     * Depth-first walk from the decor view that returns each view of the given type, the parent
     * before its children and children in index order. Hidden views are included, so texts() keeps
     * only those that are shown.
     */
    private fun <T : View> find(type: Class<T>, view: View = activity.window.decorView): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else listOf()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { find(type, group.getChildAt(it)) } } ?: listOf())

    private fun texts() = find(TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    /**
     * single() fails if the layout holds no EditText or more than one, so these tests require
     * exactly one editor.
     */
    private val editor get() = find(EditText::class.java).single()

    @Test
    fun playgroundRendersTheDefaultAnExampleAndTheDarkTheme() {
        open()
        assertTrue(texts().containsAll(listOf("✓ Valid JSON", "Add to Cart", "(589)")))
        // A lambda, so each call finds the preview anew from its greeting text instead of reusing
        // a view found before the change. The preview is that text's parent.
        val preview = { find(TextView::class.java).first { it.text == "Welcome to the event!" }.parent as View }

        find(Button::class.java).single { it.text == "Examples" }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        settle()
        assertEquals(Color.WHITE, (preview().background as ColorDrawable).color)

        // Selecting spinner index 1 must turn the preview's background from white to 0xFF161616.
        find(Spinner::class.java).single().setSelection(1)
        settle()
        assertEquals(0xFF161616.toInt(), (preview().background as ColorDrawable).color)
    }

    @Test
    fun invalidJsonIsReported() {
        open()
        editor.setText("{\"version\": 1, \"body\": }")
        settle()
        // A broken body marks the status line and shows an error text in the preview, and the
        // default template's button label is gone.
        assertTrue(texts().any { it.startsWith("✗ Unexpected JSON token") })
        assertTrue(texts().any { it.startsWith("Invalid JSON: ") })
        assertTrue("Add to Cart" !in texts())
    }

    @Test
    fun formatKeepsTheContent() {
        open()
        val compact = "{\"version\":1,\"body\":{\"items\":[{\"type\":\"text\",\"text\":\"Hi / there\",\"maxTextLines\":2}]}}"
        editor.setText(compact)
        // Menu item id 2 triggers formatting. The text must change, yet both versions must parse
        // to equal JSON trees.
        shadowOf(activity).clickMenuItem(2)
        val formatted = editor.text.toString()
        assertNotEquals(compact, formatted)
        // Top-level keys are expected on their own lines, indented by two spaces.
        assertTrue(formatted.contains("\n  \"body\": {"))
        assertEquals(Json.parseToJsonElement(compact), Json.parseToJsonElement(formatted))
    }
}
