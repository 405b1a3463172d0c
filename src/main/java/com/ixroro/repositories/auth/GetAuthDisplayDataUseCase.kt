/*
 * Assembles the display data for the sign-in, sign-up, invite and reset-password screens. Each
 * builder takes the entered values keyed by field id, plus the current error types, and passes
 * them through the shared input helpers. A field's error text is the message of the first matching
 * error in that list. Single sign-on buttons come from the configurations that
 * getSsoConfigurations reads from the database. That method fetches and caches the event's
 * settings only when the table is empty.
 */
package com.ixroro.repositories.auth

import com.ixroro.auth.AuthFieldErrorType
import com.ixroro.models.auth.AuthButtonData
import com.ixroro.models.auth.AuthButtonType
import com.ixroro.models.auth.AuthDisplayData
import com.ixroro.models.auth.AuthTextActionData
import com.ixroro.models.auth.AuthTextActionType
import com.ixroro.models.auth.SignInType
import com.ixroro.models.auth.SsoConfiguration
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.form.InputFieldType
import com.ixroro.network.config.ConfigApi
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbSsoConfigurations
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds what the sign-in screens show from the entered values, their errors and the event's
 * single sign-on services.
 */
class GetAuthDisplayDataUseCase @Inject constructor(
    private val database: Database,
    private val configApi: ConfigApi,
) {
    /**
     * The chosen event's services, as cached by the import; before the import they come from the
     * event's settings and are cached here.
     */
    suspend fun getSsoConfigurations(): List<SsoConfiguration> = withContext(Dispatchers.IO) {
        val queries = database.ssoConfigurationsQueries
        // An empty table triggers the network fetch. Once rows exist they are reused, so later
        // changes to the event's settings do not reach this method.
        if (queries.getAll().executeAsList().isEmpty()) {
            // A missing result or list inserts nothing, and the read below then returns an empty
            // list. The next call then fetches again.
            configApi.fetchEventConfig().result?.sso_configurations.orEmpty().forEach {
                queries.insert(DbSsoConfigurations(it.service, it.client_id))
            }
        }
        // Rows for which SignInType.fromService returns null are dropped, and a null client id
        // becomes empty.
        queries.getAll().executeAsList().mapNotNull { config ->
            SignInType.fromService(config.type.orEmpty())?.let { SsoConfiguration(it, config.clientId.orEmpty()) }
        }
    }

    /**
     * listOfNotNull drops the change-event action when allowChangeEvent is false, and the other
     * actions keep their order.
     */
    fun getSignInDisplayData(
        values: Map<String, String>,
        errors: List<AuthFieldErrorType>,
        ssoConfigurations: List<SsoConfiguration>,
        allowChangeEvent: Boolean,
    ) = AuthDisplayData(
        headerText = "Sign in to continue",
        inputs = listOf(emailInput(values, errors), passwordInput(values, errors)),
        buttons = listOf(AuthButtonData(AuthButtonType.SIGN_IN, text = "Sign in")) + ssoButtons(ssoConfigurations),
        textActions = listOfNotNull(
            AuthTextActionData(AuthTextActionType.FORGOT_PASSWORD, "Forgot your password?"),
            AuthTextActionData(AuthTextActionType.SWITCH_TO_SIGN_UP, "New here? Create an account"),
            AuthTextActionData(AuthTextActionType.CHANGE_EVENT, "Change event").takeIf { allowChangeEvent },
            AuthTextActionData(AuthTextActionType.SUPPORT, "Support"),
        ),
    )

    /**
     * A name field comes before email and password, and its error shows only for BLANK_NAME.
     */
    fun getSignUpDisplayData(
        values: Map<String, String>,
        errors: List<AuthFieldErrorType>,
        ssoConfigurations: List<SsoConfiguration>,
        allowChangeEvent: Boolean,
    ) = AuthDisplayData(
        headerText = "Create your account",
        inputs = listOf(
            InputFieldTextData(NAME, values[NAME].orEmpty(), "Name", errors.textFor(AuthFieldErrorType.BLANK_NAME)),
            emailInput(values, errors),
            passwordInput(values, errors),
        ),
        buttons = listOf(AuthButtonData(AuthButtonType.SIGN_UP, text = "Sign up")) + ssoButtons(ssoConfigurations),
        textActions = listOfNotNull(
            AuthTextActionData(AuthTextActionType.SWITCH_TO_SIGN_IN, "Have an account? Sign in"),
            AuthTextActionData(AuthTextActionType.CHANGE_EVENT, "Change event").takeIf { allowChangeEvent },
            AuthTextActionData(AuthTextActionType.SUPPORT, "Support"),
        ),
    )

    /**
     * The invite screen shows the banner URL passed in and offers only the forgot-password action.
     */
    fun getInviteDisplayData(
        values: Map<String, String>,
        errors: List<AuthFieldErrorType>,
        ssoConfigurations: List<SsoConfiguration>,
        bannerUrl: String,
    ) = AuthDisplayData(
        bannerUrl = bannerUrl,
        headerText = "This event is invite-only. Sign in with the email you were invited with.",
        inputs = listOf(emailInput(values, errors), passwordInput(values, errors)),
        buttons = listOf(AuthButtonData(AuthButtonType.SIGN_IN, text = "Sign in")) + ssoButtons(ssoConfigurations),
        textActions = listOf(AuthTextActionData(AuthTextActionType.FORGOT_PASSWORD, "Forgot your password?")),
    )

    /**
     * Only the email is asked for, with no single sign-on buttons.
     */
    fun getResetPasswordDisplayData(values: Map<String, String>, errors: List<AuthFieldErrorType>) = AuthDisplayData(
        headerText = "Enter your email and we will send you a link to reset your password.",
        inputs = listOf(emailInput(values, errors)),
        buttons = listOf(AuthButtonData(AuthButtonType.SUBMIT, text = "Send reset link")),
        textActions = listOf(AuthTextActionData(AuthTextActionType.SUPPORT, "Support")),
    )

    /**
     * Either email error type fills this field, and the one earlier in the list wins. For example,
     * [INVALID_EMAIL, BLANK_EMAIL] shows the invalid-email message.
     */
    private fun emailInput(values: Map<String, String>, errors: List<AuthFieldErrorType>) = InputFieldTextData(
        EMAIL, values[EMAIL].orEmpty(), "Email",
        errors.textFor(AuthFieldErrorType.BLANK_EMAIL, AuthFieldErrorType.INVALID_EMAIL), InputFieldType.EMAIL,
    )

    private fun passwordInput(values: Map<String, String>, errors: List<AuthFieldErrorType>) = InputFieldTextData(
        PASSWORD, values[PASSWORD].orEmpty(), "Password", errors.textFor(AuthFieldErrorType.BLANK_PASSWORD), InputFieldType.PASSWORD,
    )

    /**
     * One button per configuration, in the order stored. The when is used as a value and has no
     * else, so it must cover every SignInType.
     */
    private fun ssoButtons(configurations: List<SsoConfiguration>) = configurations.map {
        when (it.type) {
            SignInType.GOOGLE -> AuthButtonData(AuthButtonType.GOOGLE, "icon_google", "Sign in with Google")
            SignInType.MICROSOFT -> AuthButtonData(AuthButtonType.MICROSOFT, "icon_ms", "Sign in with Microsoft")
        }
    }

    /**
     * Returns the message of the first error in the list that is one of types, or empty text when
     * none matches.
     */
    private fun List<AuthFieldErrorType>.textFor(vararg types: AuthFieldErrorType) =
        firstOrNull { it in types }?.message.orEmpty()

    /**
     * These field ids are the keys of the values map and the ids of the built inputs.
     */
    companion object {
        const val NAME = "name"
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val PASSWALL = "passwall"
    }
}
