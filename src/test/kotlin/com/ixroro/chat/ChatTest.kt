/*
 * Exercises the chat list, a channel screen and inviting a user, then checks the invite module's
 * search callback on its own in a bare ComponentActivity. The invite module's user rows are
 * classic Views, so they are found by walking the window's View tree with textViews rather than
 * through Compose node queries.
 */
package com.ixroro.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.ixroro.AppRobot
import com.ixroro.BackendRule
import com.ixroro.app.toChatList
import com.ixroro.chat.invite.ChatInviteUserModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J28: the chat list, a channel, and inviting a user to it through the UI kit's invite module. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val backendRule = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppRobot.closeAll()

    /**
     * Walks the View tree depth first and collects every TextView, descending into each
     * ViewGroup's children in order.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> listOf()
    }

    @Test
    fun chatListOpensAChannelAndInvitesAUser() {
        AppRobot.launchFromStart()
        // toChatList is handed whatever Activity the start leads to, and the screen it starts is
        // followed next.
        AppRobot.followNextActivity().onActivity { toChatList(it) }
        AppRobot.followNextActivity()
        rule.onNodeWithText("Speakers").assertExists()
        rule.onNodeWithText("Welcome").performClick()
        val channel = AppRobot.followNextActivity()
        rule.onNodeWithText("Alan Turing").assertExists()

        rule.onNodeWithText("Invite users").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("grace")
        rule.waitForIdle()
        channel.onActivity { activity ->
            val users = activity.window.decorView.textViews().filter { it.hasOnClickListeners() }
            assertEquals(listOf("Grace Hopper"), users.map { it.text.toString() })
            users.single().performClick()
        }
        rule.onNodeWithText("Grace Hopper").assertExists()
        rule.onNodeWithText("Invite users").assertExists()
    }

    @Test
    fun inviteSearchSendsTheTextAsTypedAndEmptyWhenCleared() {
        val searches = mutableListOf<String>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            val module = ChatInviteUserModule(activity) { searches += it }
            activity.setContentView(module.onCreateView(activity, LayoutInflater.from(activity), null))
        }
        rule.onNode(hasSetTextAction()).performTextInput("Ad")
        rule.onNodeWithTag("Search bar end icon").performClick()
        // The whole typed text arrives in one call, and the end icon clears the field and reports
        // an empty string.
        assertEquals(listOf("Ad", ""), searches)
    }
}
