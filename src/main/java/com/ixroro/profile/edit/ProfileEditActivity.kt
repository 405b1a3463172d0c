package com.ixroro.profile.edit

import androidx.activity.ComponentActivity

class ProfileEditActivity : ComponentActivity()
