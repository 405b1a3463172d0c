package com.ixroro.schedule.filter

import androidx.activity.ComponentActivity

class ScheduleFilterActivity : ComponentActivity()
