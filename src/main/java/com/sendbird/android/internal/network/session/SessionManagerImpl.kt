/*
 * Tracks the connection's session by reacting to dispatched connection commands. An authenticating
 * command replaces the Session with one loaded from cache and creates a SessionRefresher. An
 * authenticated command stores the server's key, a logout clears the session and the cache, and an
 * expired-session command submits a refresh task. The refresher calls back through
 * SessionRefresherHandler to store new keys, request tokens from the user's handler and report
 * results. clearSession and createNewSession are synchronized on this instance, so the session and
 * refresher are swapped together.
 */
package com.sendbird.android.internal.network.session

import com.sendbird.android.handler.SessionHandler
import com.sendbird.android.handler.SessionTokenRequester
import com.sendbird.android.internal.constant.Service
import com.sendbird.android.internal.eventdispatcher.EventListener
import com.sendbird.android.internal.handler.InternalSessionHandler
import com.sendbird.android.internal.handler.SessionRefresherHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.Command
import com.sendbird.android.internal.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.internal.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.internal.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.internal.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.internal.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.internal.network.commands.internal.LogoutCommand
import com.sendbird.android.internal.network.commands.internal.ReconnectingCommand
import com.sendbird.android.internal.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.internal.network.connection.LogoutReason
import com.sendbird.android.internal.utils.LineTimeLogger
import com.sendbird.android.internal.utils.runOnThreadOption
import java.util.concurrent.Future

internal class SessionManagerImpl(
    private val context: SendbirdContext,
) : SessionManager,
    EventListener,
    SessionRefresherHandler {

    /**
     * Is notified of refresh results before the user's sessionHandler. For a revoked session it
     * controls whether the user's close callback runs at all.
     */
    var internalSessionHandler: InternalSessionHandler? = null
    override var session: Session? = null
    private var sessionHandler: SessionHandler? = null
    /**
     * Null until an AuthenticatingCommand arrives and again after clearSession.
     */
    private var sessionRefresher: SessionRefresher? = null

    // Session cache which is cleared when the user logs out.
    private val sessionKeyPrefs: SessionKeyPrefs

    init {
        LineTimeLogger.add("ssm1")
        sessionKeyPrefs = SessionKeyPrefs(context.applicationContext)
        LineTimeLogger.add("ssm2")
    }

    override fun getSessionKey(): String? = session?.getSessionKey()

    /**
     * Reads through the current session's prefs, so it is false whenever session is null, even if
     * a key is stored.
     */
    override val hasSavedSessionKey: Boolean
        get() = session?.sessionKeyPrefs?.savedKey() != null

    /**
     * False with no session or when the key's services lack Chat.
     */
    override val useWebSocket: Boolean
        get() = session?.getServices()?.contains(Service.Chat) ?: false

    override fun setSessionHandler(sessionHandler: SessionHandler?) {
        this.sessionHandler = sessionHandler
    }

    override fun refreshSession(errorCode: Int): Future<SessionRefreshResult>? {
        Logger.dev("refreshSession: $errorCode, session null: ${this.session == null}.")
        // Returns null when there is no refresher, that is, before authenticating or after logout.
        // The current time is passed as the request time.
        return this.sessionRefresher?.submitRefreshTask(errorCode, System.currentTimeMillis())
    }

    private fun logoutSession(reason: LogoutReason) {
        Logger.d(">> SessionManagerImpl::logoutSession($reason)")
        // A SESSION_TOKEN_REVOKED logout passes false to the refresher's destroy, and every other
        // reason passes true.
        clearSession(interruptRefresher = reason != LogoutReason.SESSION_TOKEN_REVOKED)
        // The cache is wiped after the in-memory state, so a later loadFromCache for this user
        // finds no key.
        sessionKeyPrefs.clearAll()
    }

    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        Logger.dev("onEvent(command: $command)")

        when (command) {
            is AuthenticatedCommand -> {
                Logger.dev("AuthenticationCommand ${command.javaClass}")
                Logger.d("_____ connected session=${this.session != null}")
                // A null key leaves the session unchanged. A non-null key can still be refused by
                // Session.setSessionKey if its service weight sum is lower.
                command.sessionKey?.let { sessionKey ->
                    session?.setSessionKey(SessionKeyInfo(sessionKey, command.services))
                }
            }
            is AuthenticatingCommand -> createNewSession(command)
            is LogoutCommand -> logoutSession(command.reason)
            is AuthApiFailedCommand -> { /* NOP */
            }
            is ReconnectingCommand,
            ExternalDisconnectedCommand,
            is InternalDisconnectedCommand -> { /* NOP */
            }
            is SessionExpiredCommand -> refreshSession(command.reason)
        }
        // Invoked after every command, including ignored ones. The Future from refreshSession is
        // not awaited.
        completionHandler.invoke()
    }

    @Synchronized
    private fun clearSession(interruptRefresher: Boolean) {
        Logger.d("clearSession(interruptRefresher=$interruptRefresher)")
        this.session = null
        this.sessionRefresher?.destroy(interruptRefresher)
        this.sessionRefresher = null
    }

    @Synchronized
    private fun createNewSession(command: AuthenticatingCommand) {
        Logger.d("createNewSession: ${command.userId}")
        // Destroying the previous refresher first keeps an old refresher from outliving its
        // session.
        clearSession(interruptRefresher = true) // Clear previous session.
        session = Session.loadFromCache(command.userId, this.sessionKeyPrefs)
        sessionRefresher =
            SessionRefresherImpl(context, command.authToken, sessionHandler != null, this)
    }

    override fun getServiceList(): List<Service> = session?.getServices() ?: emptyList()

    override fun onNewSession(sessionKeyInfo: SessionKeyInfo): Boolean {
        // False when there is no session or when the key is refused because its service weight sum
        // is lower.
        return this.session?.setSessionKey(sessionKeyInfo) ?: false
    }

    override fun fetchNewToken(sessionTokenRequester: SessionTokenRequester) {
        Logger.d("fetchNewToken")
        sessionHandler.runOnThreadOption { it.onSessionTokenRequired(sessionTokenRequester) }
    }

    override fun onRefreshSessionTaskFinished(refreshResult: SessionRefreshResult) {
        Logger.d("onUpdateSessionTaskFinished: $refreshResult")
        when (refreshResult) {
            is SessionRefreshed -> {
                // Only the first refresh notifies the handlers. Later SessionRefreshed results are
                // silent.
                if (refreshResult.firstRefresh) {
                    internalSessionHandler?.onSessionRefreshed()
                    sessionHandler.runOnThreadOption { it.onSessionRefreshed() }
                }
            }
            is SessionRefreshError -> {
                internalSessionHandler?.onSessionError(refreshResult.error)
                sessionHandler.runOnThreadOption { it.onSessionError(refreshResult.error) }
            }
            is SessionRevoked -> {
                // The user's onSessionClosed runs inside the callback given to the internal
                // handler, so it fires only if that handler invokes it. If internalSessionHandler
                // is null, it never fires.
                internalSessionHandler?.onSessionClosed {
                    sessionHandler.runOnThreadOption { it.onSessionClosed() }
                }
            }
        }
    }
}
