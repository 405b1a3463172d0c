package com.ixroro.models.home

import com.ixroro.home.NavItem

/**
 * The bottom navigation: its pages, the one the pager started on and the one shown now.
 */
data class BottomNavItemsData(
    val selectedIndex: Int = 0,
    val initialIndex: Int = 0,
    val items: List<BottomNavItemData> = listOf(),
)

data class BottomNavItemData(val navItem: NavItem = NavItem.Schedule)
