/*
 * Draws one session as a row: a clickable text column with the name, a joined subtitle, credits
 * and status lines, plus an Add or Remove button when a toggle action is given. The button's label
 * and enabled state come from the session's attendance state. While an add or remove is in
 * progress, its display text shows in error color and the button is disabled.
 */
package com.ixroro.schedule.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import com.ixroro.models.schedule.ScheduleSessionDisplayData
import com.ixroro.models.session.SessionAttendanceState
import com.ixroro.view.buttons.TextButton
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

/**
 * A session of a list: tapping it opens it; with attendanceToggleAction, its button adds it to
 * or removes it from the user's schedule ("attendance_<id>" in tests).
 */
@Composable
fun ScheduleSessionRow(
    session: ScheduleSessionDisplayData,
    clickAction: (ScheduleSessionDisplayData) -> Unit,
    attendanceToggleAction: ((ScheduleSessionDisplayData) -> Unit)? = null,
) {
    val state = session.attendanceState
    // Only the two in-progress states yield text. Any other state gives "", which both hides the
    // progress line and re-enables the button.
    val progressText = when (state) {
        is SessionAttendanceState.AddingAttendance -> state.displayString
        is SessionAttendanceState.RemovingAttendance -> state.displayString
        else -> ""
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingSize.defaultPadding, vertical = SpacingSize.smallPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the text column is clickable, so taps on the button don't also open the session.
        Column(modifier = Modifier.weight(1f).clickable { clickAction(session) }) {
            Text(text = session.name, color = AppColor.textDarkDefault, fontSize = TextSize.title, fontWeight = FontWeight.Bold)
            // Blank parts are dropped before joining, so time "9:00 AM", a blank venue and type
            // "Talk" give "9:00 AM · Talk".
            Text(text = listOf(session.timeText, session.venue, session.typeText).filter { it.isNotBlank() }.joinToString(" · "),
                color = AppColor.textInfo, fontSize = TextSize.info)
            if (session.pdCredits.isNotBlank()) SessionPdCreditsView(text = session.pdCredits)
            listOf(session.statusText, progressText).filter { it.isNotBlank() }.forEach {
                Text(text = it, color = AppColor.textError, fontSize = TextSize.info)
            }
        }
        if (attendanceToggleAction != null) {
            TextButton(
                modifier = Modifier.padding(start = SpacingSize.smallPadding).testTag("attendance_${session.id}"),
                text = if (state.isAttending()) "Remove" else "Add",
                enabled = progressText.isBlank(),
                clickAction = { attendanceToggleAction(session) }
            )
        }
    }
    // The divider follows the Row at the caller's level, so it lays out in whatever container
    // holds this row.
    HorizontalDivider(color = AppColor.divider)
}
