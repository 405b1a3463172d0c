package com.ixroro.models.app

/** The style of a screen's main button: WARNING is the red one. */
enum class ButtonType { MAIN, WARNING }
