/*
 * Stand-in for the Google and Microsoft sign-in services (sign-in services are not rebuilt): it
 * "signs in" the account set in signedInEmail and hands out a token that the backend stand-in
 * accepts as proof of that e-mail.
 */
package com.ixroro.stubs.signin

object SignInServiceStandIn {
    var signedInEmail: String = "sso.user@example.com"

    fun requestToken(service: String, clientId: String): String = "sso:$signedInEmail"
}
