/*
 * Runs a single sign-on through SignInServiceStandIn and posts the outcome as SsoResultData to a
 * ResultAction. SsoSignInHelper does the work for whichever SignInType it is given. The Google and
 * Microsoft subclasses only fix that type, and Hilt supplies the BaseAppUtils whose appId goes
 * into the result.
 */
package com.ixroro.manager

import com.ixroro.models.auth.SignInType
import com.ixroro.models.auth.SsoConfiguration
import com.ixroro.models.auth.SsoResultData
import com.ixroro.repositories.ResultAction
import com.ixroro.stubs.signin.SignInServiceStandIn
import com.ixroro.utils.BaseAppUtils
import java.util.UUID
import javax.inject.Inject

/**
 * Signs the user in with the service and hands the result on for the backend's SSO sign-in.
 */
abstract class SsoSignInHelper(private val signInType: SignInType, private val appUtils: BaseAppUtils) {
    fun signIn(configuration: SsoConfiguration, resultAction: ResultAction<SsoResultData>) {
        // The service name comes from SignInType.service, such as "google". If this call throws,
        // nothing is posted to resultAction.
        val token = SignInServiceStandIn.requestToken(signInType.service, configuration.clientId)
        // The one token fills both accessToken and idToken, and each call gets a fresh random UUID
        // as its nonce.
        resultAction.postNext(
            SsoResultData(
                signInType = signInType,
                accessToken = token,
                idToken = token,
                nonce = UUID.randomUUID().toString(),
                appId = appUtils.appId,
            )
        )
    }
}

class GoogleSignInHelper @Inject constructor(appUtils: BaseAppUtils) : SsoSignInHelper(SignInType.GOOGLE, appUtils)

class MsSignInHelper @Inject constructor(appUtils: BaseAppUtils) : SsoSignInHelper(SignInType.MICROSOFT, appUtils)
