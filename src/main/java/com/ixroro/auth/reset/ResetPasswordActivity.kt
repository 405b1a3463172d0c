package com.ixroro.auth.reset

import androidx.activity.ComponentActivity

class ResetPasswordActivity : ComponentActivity()
