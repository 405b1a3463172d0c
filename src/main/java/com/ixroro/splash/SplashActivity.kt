package com.ixroro.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ixroro.app.BaseActivity
import com.ixroro.app.toEventDiscoveryOrEventSearchScreen
import com.ixroro.app.toRegistration
import com.ixroro.app.toSchedule
import com.ixroro.repositories.preferences.GetUserPreferencesUseCase
import com.ixroro.utils.appType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher: routes by what is stored, then finishes.
 */
@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    @Inject
    lateinit var getUserPreferencesUseCase: GetUserPreferencesUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // A chosen event whose data was never imported counts as not chosen, unless the user
            // is still to register for it.
            when {
                getUserPreferencesUseCase.getCurrentEventId().isBlank() ->
                    toEventDiscoveryOrEventSearchScreen(this@SplashActivity, appType)
                getUserPreferencesUseCase.isRegistrationRequired() ->
                    toRegistration(this@SplashActivity, getUserPreferencesUseCase.getCurrentBaseUrl(), isFromAppStart = true)
                getUserPreferencesUseCase.getEventConfigOptional() != null -> toSchedule(this@SplashActivity, createNewStack = true)
                else -> toEventDiscoveryOrEventSearchScreen(this@SplashActivity, appType)
            }
            finish()
        }
    }
}
