/*
 * Enumerates navigation targets, each tagged with a needsPlayabilityCheck flag that other code can
 * read.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep
enum class NavigationType(val needsPlayabilityCheck: Boolean = false) {
    /**
     * Only PLAYER, CHANNEL_PLAYER and LIVE_EVENT pass true.
     */
    PLAYER(true),
    CHANNEL_PLAYER(true),
    LIVE_EVENT(true),
    /**
     * TEST_STREAM_PLAYER takes the default, so it reports no playability check.
     */
    TEST_STREAM_PLAYER,
    STREAM_LIST,
    PROGRAM_PAGE,
    FILM_PAGE,
    SERIES,
    PROGRAM_UNKNOWN,
    CHROMECAST_CONTROLLER,
    NORWEGIAN_RESIDENCY_CONFIRMATION,
    PAGE,
    FRONT_PAGE,
    UNKNOWN,
    EPG,
    SETTINGS,
    ADVANCED_SECRET_SETTINGS,
    TOOLBAR,
    CATEGORIES_PAGE,
    MY_CONTENT,
    CHANNEL_SELECTOR,
    DEVICE_CODE,
    CONFIRM_LOGOUT_DIALOG,
    LOGOUT_PROFILE,
    EEA_LOGIN_COMPLETE,
    NEWS_REGION,
    EEA_CANCELLED,
    SLIDE_MENU_HOME,
    SLIDE_MENU_LIVE,
    USER_PROFILES,
    LEGACY_LOGIN_SCREEN,
    USER_PROFILES_DIALOG,
    SEARCH_FRAGMENT,
    ACCEPT_QR_LOGIN,
    SAFE_FOR_USER,
    EDIT_AVATAR,
    EDIT_AVATAR_FULLSCREEN,
    WATCH_FROM_BEGINNING,
    EPG_CHANNEL_TV,
    LOGIN_DEEPLINK,
    EDIT_PROFILE,
    WELCOME_VIDEO_OVERLAY,
    LOG_ON_PROFILE_PICKER_PROMOTION_LAUNCH,
    FEATURE_FLAGS,
    BROKEN_FEATURES,
    DEBUG_FLAGS,
    VALLELIN,
    APP_UPDATE_TEST,
    ;

    /**
     * The empty companion object lets other code declare extension functions on
     * NavigationType.Companion.
     */
    companion object
}
