package app.preferences2

/**
 * A developer switch from the debug menu; [kind] is shown as its title, and a flag that
 * [requiresRestart] only takes effect after the app is restarted.
 */
enum class DebugFlag(val requiresRestart: Boolean = false) {
    ALWAYS_SHOW_LOGIN_PROMOTION,
    ALWAYS_SHOW_SINGLE_USER_PROFILE_PICKER,
    ALWAYS_SHOW_WELCOME_VIDEO,
    CHANNEL_SELECTOR_FAKE_LIVE_PLUGS,
    IGNORE_PAGE_PLUG_CACHE,
    NEVER_SHOW_STARTUP_PROMOTIONS,
    NEWS_REGION_PROMOTION_ALWAYS_VISIBLE,
    OVERRIDE_EPG_TIME,
    SERIES_PAGE_PREVIEW,
    SHOW_FLEXIBLE_UPDATE_VIEW,
    SHOW_IMMEDIATE_UPDATE_VIEW,
    SHOW_SKIP_TO_BINGE_POINT_BUTTON,
    SHOW_SNOWPLOW_EVENTS,
    SHOW_STATIC_POPULAR_SEARCH,
    SUBTITLE_TRACK_INFO;

    val kind: String get() = name.lowercase()
}
