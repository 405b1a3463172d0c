package com.ixroro.schedule

import androidx.compose.ui.unit.dp

/** Sizes the schedule's session rows and the session header share. */
object ScheduleSize {
    val sessionIconSize = 24.dp
}
