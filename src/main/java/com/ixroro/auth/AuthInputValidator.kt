package com.ixroro.auth

import javax.inject.Inject

/**
 * A field's error; field is the id of the input it belongs to.
 */
enum class AuthFieldErrorType(val field: String, val message: String) {
    BLANK_NAME("name", "Please enter your name."),
    BLANK_EMAIL("email", "Please enter your email."),
    INVALID_EMAIL("email", "Please enter a valid email."),
    BLANK_PASSWORD("password", "Please enter your password."),
    BLANK_PASSWALL("passwall", "Please enter the event's passcode."),
}

/**
 * Checks the sign-in fields before anything is sent; null means the value is valid.
 */
class AuthInputValidator @Inject constructor() {
    fun validateName(name: String): AuthFieldErrorType? =
        AuthFieldErrorType.BLANK_NAME.takeIf { name.isBlank() }

    fun validateEmail(email: String): AuthFieldErrorType? = when {
        email.isBlank() -> AuthFieldErrorType.BLANK_EMAIL
        !EMAIL.matches(email.trim()) -> AuthFieldErrorType.INVALID_EMAIL
        else -> null
    }

    fun validatePassword(password: String): AuthFieldErrorType? =
        AuthFieldErrorType.BLANK_PASSWORD.takeIf { password.isBlank() }

    fun validatePasswall(passwall: String): AuthFieldErrorType? =
        AuthFieldErrorType.BLANK_PASSWALL.takeIf { passwall.isBlank() }

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
