/*
 * Reads the page-selection extras into HomeViewModel on create and on every new intent, then
 * composes HomeScreen from the model's three flows. HomeScreen gets each page's content from
 * createPageAction, and the when maps each NavItem to its provider. The collected schedule page
 * goes into the schedule provider as its initial page. Clicks and dialog dismissals go straight to
 * the view model.
 */
package com.ixroro.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixroro.app.BaseActivity
import com.ixroro.info.InfoScreenProvider
import com.ixroro.profile.ProfileScreenProvider
import com.ixroro.schedule.ScheduleScreenProvider
import dagger.hilt.android.AndroidEntryPoint

/**
 * Home: the schedule, Info and My account pages under a bottom navigation. Reached through
 * toSchedule and toProfileScreen, whose "TabToShow" and "extra_page" extras pick the page, also
 * when they bring this Activity to the front (onNewIntent).
 */
@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity() {
    /**
     * by viewModels keeps one model for this Activity across configuration changes, so the extras
     * are supplied to the same model again on recreation.
     */
    private val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent, so the first composition already sees the requested tab and
        // page.
        supplyExtras(intent)
        setContent {
            val bottomNavData by viewModel.observeBottomNavData().collectAsStateWithLifecycle()
            val schedulePage by viewModel.observeSchedulePage().collectAsStateWithLifecycle()
            val dialogData by viewModel.observeDialogData().collectAsStateWithLifecycle()
            HomeScreen(
                bottomNavData = bottomNavData,
                dialogData = dialogData,
                createPageAction = { item ->
                    when (item.navItem) {
                        NavItem.Schedule -> ScheduleScreenProvider(initialPage = schedulePage)
                        NavItem.Info -> InfoScreenProvider(showNotifications = true)
                        NavItem.MyAccount -> ProfileScreenProvider()
                    }
                },
                bottomNavItemClickAction = viewModel::handleBottomNavItemClick,
                dismissDialogAction = viewModel::handleDismissDialog,
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, including the one in onCreate after a recreation,
        // see these extras rather than the launch ones.
        setIntent(intent)
        supplyExtras(intent)
    }

    private fun supplyExtras(intent: Intent) {
        // The typed getSerializableExtra exists from API 33. Older versions use the untyped form
        // with a safe cast, so a value of another type becomes null.
        val tabToShow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("TabToShow", NavItem::class.java)
        else @Suppress("DEPRECATION") (intent.getSerializableExtra("TabToShow") as? NavItem)
        // A missing "extra_page" reads as -1, and any negative page becomes null, which leaves the
        // schedule page as it is. For example, 2 passes through, while -1 does not.
        viewModel.supplyTab(tabToShow, intent.getIntExtra("extra_page", -1).takeIf { it >= 0 })
    }
}
