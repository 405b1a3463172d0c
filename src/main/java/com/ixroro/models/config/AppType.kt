/*
 * The kinds of app build; every kind except GLOBAL counts as branded.
 */
package com.ixroro.models.config

enum class AppType {
    GLOBAL, SINGLE, MULTI;

    fun isBranded(): Boolean = this != GLOBAL
}
