package com.ixroro.session.search

import androidx.activity.ComponentActivity

class SessionSearchActivity : ComponentActivity()
