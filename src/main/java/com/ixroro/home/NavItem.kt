package com.ixroro.home

/**
 * The bottom navigation's pages, in their order.
 */
enum class NavItem(val title: String, val icon: String) {
    Schedule("Schedule", "icon_schedule"),
    Info("Info", "icon_info"),
    MyAccount("My Account", "icon_account"),
}
