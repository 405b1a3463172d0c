package com.ixroro.home

import androidx.activity.ComponentActivity

class HomeActivity : ComponentActivity()
