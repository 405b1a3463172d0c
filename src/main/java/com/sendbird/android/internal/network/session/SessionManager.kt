/*
 * Declares the session manager contract: it exposes the current Session, derives the feed flag
 * from it (false when there is no session), and accepts a user SessionHandler.
 */
package com.sendbird.android.internal.network.session

import com.sendbird.android.handler.SessionHandler
import com.sendbird.android.internal.eventdispatcher.EventListener
import com.sendbird.android.internal.main.SessionInterface

internal interface SessionManager : SessionInterface, EventListener {

    val session: Session?

    val isFeedSession: Boolean
        get() = session?.isFeedSession() ?: false

    fun setSessionHandler(sessionHandler: SessionHandler?)
}
