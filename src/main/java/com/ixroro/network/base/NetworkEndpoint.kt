package com.ixroro.network.base

/**
 * Every backend call the app makes. NetworkApi picks the host (main host or the current event's
 * base URL) and the "api" / "api/v2.0" prefix; the path here follows that prefix.
 */
enum class NetworkEndpoint(val path: String) {
    // Main host, "api"
    EVENT_DISCOVERY("/events/discovery"),
    EVENT_SEARCH("/events/search"),
    FETCH_EVENT_LIST("/events"),
    FETCH_WEB_VIEW_AUTH_TOKEN("/auth/webview-token"),
    REFRESH_TOKEN("/auth/refresh"),
    SIGN_IN("/auth/signin"),
    SIGN_IN_WITH_SSO("/auth/sso"),
    SIGN_OUT("/auth/signout"),

    // Event base URL, "api/v2.0"
    ADD_SESSION("/user/sessions/add"),
    CHECK_IN_TO_SESSION("/sessions/checkin"),
    FETCH_CUSTOM_PAGES("/pages"),
    FETCH_EVENT_CONFIG("/config"),
    FETCH_FEEDBACK_SURVEY("/survey"),
    FETCH_MAP("/map"),
    FETCH_NOTIFICATIONS("/notifications"),
    FETCH_SESSIONS("/sessions"),
    FETCH_SESSION_CHECK_IN_STATUS("/sessions/checkin"),
    FETCH_USER("/user"),
    FETCH_USER_PD_CREDITS("/user/pd-credits"),
    FETCH_USER_SESSIONS("/user/sessions"),
    FETCH_USERS_FOR_ROLE("/people"),
    RECORD_OPEN_EVENT("/event/open"),
    REMOVE_SESSION("/user/sessions/remove"),
    SEND_ACCOUNT_DELETE_EMAIL("/user/delete-email"),
    SEND_FORGOT_PASSWORD_EMAIL("/auth/forgot-password"),
    SIGN_UP("/auth/signup"),
    SUBMIT_FEEDBACK_SURVEY("/survey"),
    UPDATE_USER("/user"),
    VALIDATE_PASSWALL("/auth/passwall"),
}
