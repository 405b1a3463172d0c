/*
 * Builds Intents for the app's screens and starts them, either directly through a Context or
 * through a launcher remembered in Compose, so that the caller gets a result callback. Three
 * composable factories wrap StartActivityForResult. One forwards the raw result data, and two map
 * the result code onto AuthenticationResult entries by position and dispatch to optional
 * callbacks. The extension routes toAuth, toEditProfile and toRegistration need such a launcher,
 * created during composition before they are called. Several routes reuse HomeActivity with a
 * "TabToShow" extra and choose flags that reuse or replace the existing task.
 */
package com.ixroro.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import com.ixroro.auth.AuthenticationActivity
import com.ixroro.auth.invite.EventAuthActivity
import com.ixroro.auth.passwall.EventAuthPasswallActivity
import com.ixroro.auth.reset.ResetPasswordActivity
import com.ixroro.chat.channel.list.ChatChannelListActivity
import com.ixroro.event.discovery.EventDiscoveryActivity
import com.ixroro.event.search.EventSearchActivity
import com.ixroro.home.HomeActivity
import com.ixroro.home.NavItem
import com.ixroro.info.custom.CustomPageActivity
import com.ixroro.map.SessionsMapActivity
import com.ixroro.models.auth.AuthenticationResult
import com.ixroro.models.config.AppType
import com.ixroro.models.event.EventSearchItem
import com.ixroro.models.navigation.WebViewData
import com.ixroro.models.schedule.ScheduleTab
import com.ixroro.models.user.UserType
import com.ixroro.notification.list.NotificationListActivity
import com.ixroro.notification.result.NotificationResultActivity
import com.ixroro.profile.edit.ProfileEditActivity
import com.ixroro.profile.qr.ProfileQrActivity
import com.ixroro.registration.RegistrationActivity
import com.ixroro.schedule.filter.ScheduleFilterActivity
import com.ixroro.session.details.SessionDetailsActivity
import com.ixroro.session.search.SessionSearchActivity
import com.ixroro.splash.SplashActivity
import com.ixroro.user.detail.UserDetailActivity
import com.ixroro.user.list.UserListActivity
import com.ixroro.user.pd.UserPdReportActivity
import com.ixroro.web.WebViewActivity

/**
 * resultAction runs for every returned result, including a cancelled one, while okAction runs only
 * for RESULT_OK; both receive the returned Intent, which may be null.
 */
@Composable
fun GetActivityResultLauncher(
    resultAction: ((Intent?) -> Unit)? = null,
    okAction: ((Intent?) -> Unit)? = null
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        resultAction?.invoke(result.data)
        // This runs after resultAction, so when both callbacks are given they fire in that order
        // on success.
        if (result.resultCode == Activity.RESULT_OK) okAction?.invoke(result.data)
    }
}

@Composable
fun AuthActivityResultLauncher(
    authenticationCompleteAction: (() -> Unit)? = null,
    authenticationSkippedAction: (() -> Unit)? = null,
    registrationCompleteAction: (() -> Unit)? = null,
    registrationSkippedAction: (() -> Unit)? = null,
    registrationCancelledAction: (() -> Unit)? = null,
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    // Remembered through recomposition, so the same launcher and callback are reused while the
    // composable stays in the tree.
    return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val authenticationResult = AuthenticationResult.entries[result.resultCode]

        // Each outcome calls only its own callback, and a callback left null means that outcome is
        // silently ignored.
        when (authenticationResult) {
            AuthenticationResult.AUTHENTICATION_COMPLETE -> authenticationCompleteAction?.invoke()
            AuthenticationResult.AUTHENTICATION_SKIPPED -> authenticationSkippedAction?.invoke()
            AuthenticationResult.REGISTRATION_COMPLETE -> registrationCompleteAction?.invoke()
            AuthenticationResult.REGISTRATION_SKIPPED -> registrationSkippedAction?.invoke()
            AuthenticationResult.REGISTRATION_CANCELED -> registrationCancelledAction?.invoke()
        }
    }
}

@Composable
fun RegistrationActivityResultLauncher(
    registrationCompleteAction: (() -> Unit)? = null,
    registrationSkippedAction: (() -> Unit)? = null,
    registrationCancelledAction: (() -> Unit)? = null,
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    // Only registration outcomes are acted on here; authentication outcomes fall through to the
    // empty else branch.
    return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val authenticationResult = AuthenticationResult.entries[result.resultCode]

        when (authenticationResult) {
            AuthenticationResult.REGISTRATION_COMPLETE -> registrationCompleteAction?.invoke()
            AuthenticationResult.REGISTRATION_SKIPPED -> registrationSkippedAction?.invoke()
            AuthenticationResult.REGISTRATION_CANCELED -> registrationCancelledAction?.invoke()
            else -> {}
        }
    }
}

/**
 * Launching through the receiver delivers the outcome to whichever callback the launcher was built
 * with, typically one from AuthActivityResultLauncher.
 */
fun ManagedActivityResultLauncher<Intent, ActivityResult>.toAuth(
    context: Context,
    allowChangeEvent: Boolean = true
) = launch(
    AuthenticationActivity.getIntent(
        context,
        allowChangeEvent
    )
)

/**
 * The market URI is built from this app's own package name, so it points to the store page of
 * whichever build is installed.
 */
fun toAppUpdate(context: Context) = context.startActivity(
    Intent(Intent.ACTION_VIEW, "market://details?id=${context.packageName}".toUri())
)

fun toAuthInvite(context: Context, eventItem: EventSearchItem) =
    EventAuthActivity.getIntent(context, eventItem).apply {
        // Assigning flags replaces any flags getIntent may have set; CLEAR_TOP finishes activities
        // above an existing instance of this screen in the task.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }.let { context.startActivity(it) }

fun toAuthPasswall(context: Context, eventItem: EventSearchItem) =
    EventAuthPasswallActivity.getIntent(context, eventItem).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }.let { context.startActivity(it) }

fun toChatChannel(context: Context, channelUrl: String) =
    context.startActivity(ChatChannelListActivity.getIntent(context, channelUrl))

fun toChatList(context: Context) = context.startActivity(ChatChannelListActivity.getIntent(context))

fun toContactOrganizer(context: Context, url: String) = context.startActivity(
    WebViewActivity.getIntent(
        context,
        url,
        title = "Contact the organizer"
    )
)

fun toCustomPage(context: Context, pageId: String) =
    context.startActivity(CustomPageActivity.getIntent(context, pageId))

fun ManagedActivityResultLauncher<Intent, ActivityResult>.toEditProfile(context: Context) =
    launch(Intent(context, ProfileEditActivity::class.java))

/**
 * Chooses the passwall screen when the event's privacy requires it, otherwise the invite screen,
 * with the same flags as toAuthPasswall and toAuthInvite.
 */
fun toEventAuthWithSearchEvent(context: Context, eventItem: EventSearchItem) = context.startActivity(
    if (eventItem.eventPrivacy.requiresPasswall)
        EventAuthPasswallActivity.getIntent(context, eventItem).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    else EventAuthActivity.getIntent(context, eventItem).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
)

fun toEventDiscoveryScreen(context: Context, fromEventDeletion: Boolean = false) =
    EventDiscoveryActivity.getIntent(
        context,
        fromEventDeletion
    ).apply {
        // After an event deletion, NEW_TASK together with CLEAR_TASK discards every activity in
        // the current task, so discovery becomes the only screen left.
        if (fromEventDeletion) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }.let { context.startActivity(it) }

/**
 * Only AppType.GLOBAL leads to discovery; every other type opens search, where fromEventDeletion
 * is not used.
 */
fun toEventDiscoveryOrEventSearchScreen(
    context: Context,
    appType: AppType,
    fromEventDeletion: Boolean = false
) =
    if (appType == AppType.GLOBAL) toEventDiscoveryScreen(context, fromEventDeletion)
    else toEventSearchScreen(context)

/**
 * An empty sessionId, the default, is passed through unchanged to the map screen.
 */
fun toEventMapScreen(context: Context, sessionId: String = "") =
    context.startActivity(SessionsMapActivity.getIntent(context, sessionId))

fun toEventSearchScreen(context: Context, newTask: Boolean = false) =
    EventSearchActivity.getIntent(context).apply {
        // Despite the parameter name, true sets only CLEAR_TOP, not NEW_TASK.
        if (newTask) flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }.let { context.startActivity(it) }

fun toNotificationListScreen(context: Context) =
    context.startActivity(NotificationListActivity.getIntent(context))

fun toNotificationResultScreen(context: Context, requestCode: Int) =
    context.startActivity(NotificationResultActivity.getIntent(context, requestCode))

fun toPrivacyPolicyScreen(context: Context) = toWebViewScreen(context, "https://help.example/privacy-policy/", "Privacy policy")

fun toProfileScreen(context: Context) {
    Intent(context, HomeActivity::class.java)
        .apply {
            // REORDER_TO_FRONT brings an existing HomeActivity forward instead of stacking another
            // copy.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            // HomeActivity picks its visible tab from this extra.
            putExtra("TabToShow", NavItem.MyAccount)
        }.also { context.startActivity(it) }
}

fun toProfileQrScreen(context: Context) =
    context.startActivity(Intent(context, ProfileQrActivity::class.java))

/**
 * The launcher variant reports the registration outcome back to the caller, while the Context
 * variant below does not.
 */
fun ManagedActivityResultLauncher<Intent, ActivityResult>.toRegistration(
    context: Context,
    baseUrl: String,
    isFromAppStart: Boolean = false
) = launch(
    RegistrationActivity.getIntent(
        context,
        baseUrl,
        isFromAppStart
    )
)

/**
 * From app start, startActivities places discovery beneath registration, so leaving registration
 * lands on discovery instead of closing the app.
 */
fun toRegistration(context: Context, baseUrl: String, isFromAppStart: Boolean = false) =
    if (isFromAppStart) context.startActivities(
        arrayOf(
            EventDiscoveryActivity.getIntent(context, fromEventDeletion = false),
            RegistrationActivity.getIntent(context, baseUrl, isFromAppStart)
        )
    )
    else context.startActivity(
        RegistrationActivity.getIntent(context, baseUrl, isFromAppStart)
    )

fun toResetPasswordScreen(context: Context, baseUrl: String, email: String) {
    Intent(context, ResetPasswordActivity::class.java)
        .apply {
            // These extra keys must match the names ResetPasswordActivity reads.
            putExtra("BaseUrl", baseUrl)
            putExtra("Email", email)
        }.also { context.startActivity(it) }
}

fun toSchedule(
    context: Context,
    tabToShow: ScheduleTab = ScheduleTab.SCHEDULE,
    clearBackstack: Boolean = false,
    createNewStack: Boolean = false
) {
    Intent(context, HomeActivity::class.java)
        .apply {
            // The branches are checked in order, so clearBackstack wins: with both flags true only
            // CLEAR_TOP is set, with only createNewStack true the task is replaced, and with
            // neither true the existing home screen is reordered to front.
            flags = when {
                clearBackstack -> Intent.FLAG_ACTIVITY_CLEAR_TOP
                createNewStack -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                else -> Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            // Schedule is selected as the bottom tab, and the sub-page comes from the next extra.
            putExtra("TabToShow", NavItem.Schedule)
            // tabNumber of the requested ScheduleTab picks the page inside the schedule tab,
            // SCHEDULE by default.
            putExtra("extra_page", tabToShow.tabNumber)
        }.also { context.startActivity(it) }
}

fun toScheduleFilterScreen(context: Context) =
    context.startActivity(Intent(context, ScheduleFilterActivity::class.java))

fun toSessionDetailsScreen(context: Context, sessionId: String) =
    context.startActivity(SessionDetailsActivity.getIntent(context, sessionId))

fun toSessionSearchScreen(context: Context) =
    context.startActivity(Intent(context, SessionSearchActivity::class.java))

fun toSplashScreen(context: Context) =
    context.startActivity(Intent(context, SplashActivity::class.java).apply {
        // CLEAR_TOP finishes activities above a splash instance already in the task, so the app
        // restarts its flow from there.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    })

fun toSupportScreen(context: Context) = context.startActivity(
    WebViewActivity.getIntent(
        context,
        "https://help.example/support/section/guide-for-attendees/", title = "Support"
    )
)

fun toUserPdReportScreen(context: Context) = 
    context.startActivity(Intent(context, UserPdReportActivity::class.java))

/**
 * Unpacks the URL and title from WebViewData, which matches the overload taking the strings
 * separately.
 */
fun toWebViewScreen(context: Context, data: WebViewData) =
    context.startActivity(WebViewActivity.getIntent(context, data.url, title = data.title))

/**
 * Hands the URL to whichever external app handles ACTION_VIEW for it, rather than the in-app
 * WebView.
 */
fun toUrlScreen(context: Context, url: String) = 
    context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))

/**
 * A null displayUserType, the default, is forwarded as is to the detail screen.
 */
fun toUserDetailsScreen(context: Context, userId: String, displayUserType: UserType? = null) =
    context.startActivity(UserDetailActivity.getIntent(context, userId, displayUserType))

/**
 * userType selects which list is shown, and the empty default sessionId is passed unchanged.
 */
fun toUserListScreen(context: Context, userType: UserType, sessionId: String = "") =
    context.startActivity(UserListActivity.getIntent(context, userType, sessionId))

fun toVenueMapScreen(context: Context, url: String) = 
    context.startActivity(WebViewActivity.getIntent(context, url, title = "Venue Map"))

/**
 * The other routes that open the in-app WebView with a fixed address and title, such as the
 * privacy policy page, go through this overload or call WebViewActivity directly.
 */
fun toWebViewScreen(context: Context, url: String, title: String) =
    context.startActivity(WebViewActivity.getIntent(context, url, title = title))
