/*
 * Application class whose Hilt annotation sets up injection for every entry point.
 */
package com.ixroro.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class AttendeeApp : Hilt_AttendeeApp()
