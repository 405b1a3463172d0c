/*
 * Builds the home screen: a themed scaffold with a bottom navigation bar, a snackbar host and a
 * pager whose pages come from createPageAction, plus an optional dialog over the pages. Bar clicks
 * only go to bottomNavItemClickAction, and the pager moves when a later call brings a different
 * selectedIndex.
 */
package com.ixroro.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.app.DialogId
import com.ixroro.models.home.BottomNavItemData
import com.ixroro.models.home.BottomNavItemsData
import com.ixroro.utils.applySafePaddingWithoutBottom
import com.ixroro.view.dialog.DialogView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.AppTheme
import kotlinx.coroutines.launch

@Composable fun HomeScreen(
	bottomNavData: BottomNavItemsData,
	dialogData: DialogDisplayData,
	createPageAction: @Composable (BottomNavItemData) -> Unit,
	bottomNavItemClickAction: (BottomNavItemData) -> Unit,
	dismissDialogAction: () -> Unit
) {
	val snackbarHostState = remember { SnackbarHostState() }
	AppTheme {
		Scaffold(
				modifier = Modifier.applySafePaddingWithoutBottom(),
				bottomBar = { BottomNavView(bottomNavData = bottomNavData, bottomNavItemClickAction = bottomNavItemClickAction) },
				snackbarHost = { SnackbarHost(snackbarHostState) }
		) {
			// The Scaffold's inner padding keeps the pages clear of the bottom bar.
			Box(modifier = Modifier.fillMaxSize().padding(it).background(AppColor.backgroundLightDefault), contentAlignment = Alignment.TopStart) {
				ContentPager(bottomNavData, createPageAction)
				// The dialog is drawn on top of the pager only when its id is not UNKNOWN.
				if (dialogData.id != DialogId.UNKNOWN) {
					DialogView(dialogData, {}, dismissDialogAction, dismissDialogAction)
				}
			}
		}
	}
}

@Composable private fun ContentPager(data: BottomNavItemsData, createPageAction: @Composable (BottomNavItemData) -> Unit) {
	// Starts as selectedIndex but is set to initialIndex at the end of every composition, so only
	// the first pass can find it different from initialIndex.
	val currentPageState = remember { mutableIntStateOf(data.selectedIndex) }
	val state = rememberPagerState(data.initialIndex) { data.items.size }
	// Pages change only through the bottom navigation, not by swiping
	HorizontalPager(state = state, beyondViewportPageCount = 3, userScrollEnabled = false) {
		// An index outside items yields a default BottomNavItemData instead of throwing.
		val item = data.items.getOrNull(it) ?: BottomNavItemData()
		createPageAction(item)
	}
	val coroutineScope = rememberCoroutineScope()
	// Example: with initialIndex 0 and selectedIndex 2, the first pass gives true and skips the
	// scroll. Later passes give false, so the pager jumps to page 2, and again whenever
	// selectedIndex changes.
	val isDirectlySelected = (currentPageState.intValue != data.initialIndex)
	// Launched in the remembered scope, so the jump is not cancelled when the effect keys change.
	LaunchedEffect(data.selectedIndex, isDirectlySelected) { if (isDirectlySelected.not()) coroutineScope.launch { state.scrollToPage(data.selectedIndex) } }
	currentPageState.intValue = data.initialIndex
}

suspend fun scrollToSelectedPage(state: PagerState,
                                 data: BottomNavItemsData) {
    // Jumps without animation, suspending until the pager has moved.
    state.scrollToPage(data.selectedIndex)
}
