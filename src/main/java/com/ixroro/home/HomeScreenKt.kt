package com.ixroro.home

import androidx.compose.foundation.pager.PagerState

import com.ixroro.models.home.BottomNavItemsData

/**
 * Jumps straight to the selected page with no animation, suspending until the pager has moved.
 */
suspend fun scrollToSelectedPage(state: PagerState,
                                 data: BottomNavItemsData) {
    state.scrollToPage(data.selectedIndex)
}
