package com.ixroro.profile.qr

import androidx.activity.ComponentActivity

class ProfileQrActivity : ComponentActivity()
