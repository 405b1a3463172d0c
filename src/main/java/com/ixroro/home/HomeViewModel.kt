package com.ixroro.home

import com.ixroro.app.BaseViewModel
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.home.BottomNavItemData
import com.ixroro.models.home.BottomNavItemsData
import com.ixroro.models.schedule.ScheduleTab
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Home: which page of the bottom navigation shows, and the schedule's tab.
 */
@HiltViewModel
class HomeViewModel @Inject constructor() : BaseViewModel() {
    private val bottomNavData = MutableStateFlow(BottomNavItemsData(items = NavItem.entries.map { BottomNavItemData(it) }))
    private val schedulePage = MutableStateFlow(ScheduleTab.SCHEDULE.tabNumber)
    private val dialogData = MutableStateFlow(DialogDisplayData())
    private var tabSupplied = false

    fun observeBottomNavData(): StateFlow<BottomNavItemsData> = bottomNavData

    fun observeSchedulePage(): StateFlow<Int> = schedulePage

    fun observeDialogData(): StateFlow<DialogDisplayData> = dialogData

    /**
     * The intent's "TabToShow" and "extra_page": the first one also sets the page the pager
     * starts on; a missing tab keeps the current page.
     */
    fun supplyTab(tabToShow: NavItem?, page: Int?) {
        page?.let { schedulePage.value = it }
        val index = NavItem.entries.indexOf(tabToShow ?: return)
        bottomNavData.value = bottomNavData.value.copy(
            selectedIndex = index,
            initialIndex = if (tabSupplied) bottomNavData.value.initialIndex else index,
        )
        tabSupplied = true
    }

    fun handleBottomNavItemClick(item: BottomNavItemData) {
        bottomNavData.value = bottomNavData.value.copy(selectedIndex = NavItem.entries.indexOf(item.navItem))
    }

    fun handleDismissDialog() {
        dialogData.value = DialogDisplayData()
    }
}
