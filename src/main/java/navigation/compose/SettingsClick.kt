package navigation.compose

/**
 * What a row of the settings list does when clicked. The click handlers dispatch on the ordinal,
 * so the order of the entries is part of the contract.
 */
enum class SettingsClick {
    VIDEO_QUALITY,
    AUTOPLAY_TRAILER,
    LOGOUT,
    EDIT_ADULT_PROFILE,
    HELP,
    PRIVACY,
    THIRD_PARTY_LIBS,
    SHOW_SECRET_SETTINGS,
    ENVIRONMENT,
    FRONT_PAGE,
    CHROMECAST_ENVIRONMENT,
    RESET_SECRET_SETTINGS,
    FEATURE_FLAGS,
    DEBUG_FLAGS,
    BROKEN_FEATURES,
    TEST_STREAMS,
    CRASH_APP,
    SHOW_WELCOME_SCREEN,
    ADD_CHILD_PROFILE,
    NOTIFICATIONS_PREMIERE,
    APP_UPDATE_TEST,
    NOTIFICATIONS_SETTING,
    DEBUG_INFO,
}
