package app.preferences2

import no.renrolor.tv.core.common.flags.FeatureFlagSection

/**
 * A feature flag: [key] names it in remote config and in the override preferences, [category]
 * groups it on the feature flag screen. A [remoteCapable] flag is resolved once when the store is
 * built, so a change to it needs a restart.
 */
enum class FeatureFlagKey(val key: String, val category: FeatureFlagSection, val remoteCapable: Boolean) {
    TV_FEATURE("tv_feature", FeatureFlagSection.Platform, false),
    AVIF("avif", FeatureFlagSection.Platform, false),
    PUSH_NOTIFICATIONS("push_notifications", FeatureFlagSection.Platform, false),
    COMPOSE_NAVIGATION_PORTABLE("compose_navigation_portable", FeatureFlagSection.Platform, true),
    SEARCH_ANALYTICS("search_analytics", FeatureFlagSection.Platform, false),
    SEARCH_FOCUS_RESET("search_focus_reset", FeatureFlagSection.Platform, false),
    SEARCH_RESET_ON_RESUME("search_reset_on_resume", FeatureFlagSection.Platform, false),
    FRONT_PAGE_CHILD_PROMOTION_PLUG("front_page_child_promotion_plug", FeatureFlagSection.Pages, false),
    ATOMIC_API_PAGES_V4("atomic_api_pages_v4", FeatureFlagSection.Pages, true),
    RATIONAL_SECTION("rational_section", FeatureFlagSection.Pages, false),
    SPORT_FEEDBACK("sport_feedback", FeatureFlagSection.Pages, false),
    ERROR_PAGE("error_page", FeatureFlagSection.Pages, false),
    PLAYBACK_SPEED("playback_speed", FeatureFlagSection.Player, false),
    PREVIEW_THUMBNAIL_TRACK("preview_thumbnail_track", FeatureFlagSection.Player, false),
    MEDIA_CODEC_ASYNC_QUEUEING("media_codec_async_queueing", FeatureFlagSection.Player, true),
    TUNNELING("tunneling", FeatureFlagSection.Player, true),
    NPAW("npaw", FeatureFlagSection.Player, true),
    VALLELIN("vallelin", FeatureFlagSection.Player, false),
    SINGLE_USER_PROFILE_PICKER("single_user_profile_picker", FeatureFlagSection.Profile, false),
    LOGIN_WITH_ACTIVITY("login_with_activity", FeatureFlagSection.Profile, false),
    CHROMECAST_LOGIN("chromecast_login", FeatureFlagSection.Profile, false),
    SAFE_CODE_CHALLENGE("safe_code_challenge", FeatureFlagSection.Profile, false),
    LOGIN_PROMOTION_AT_LAUNCH("login_promotion_at_launch", FeatureFlagSection.VelviBex, false),
    SERIES_NAVIGATION_SECTIONS("series_navigation_sections", FeatureFlagSection.SeriesAndPrograms, false),
    TV_SERIES_PAGE("tv_series_page", FeatureFlagSection.SeriesAndPrograms, false),
    CHRISTMAS_CALENDAR_ANDROIDTV("christmas_calendar_androidtv", FeatureFlagSection.EasterEggs, false),
    CHRISTMAS_CALENDAR_ANDROIDTV_FRONTPAGE_GLOW("christmas_calendar_androidtv_frontpage_glow", FeatureFlagSection.EasterEggs, false),
    ;

    companion object {
        /** Flags whose remote config default is on. */
        val enabledByDefault: Set<FeatureFlagKey> = setOf(ERROR_PAGE, PUSH_NOTIFICATIONS, PLAYBACK_SPEED)

        /** Flags whose local overrides are cleared when the settings are reset. */
        val DEBUG_OVERRIDES: List<FeatureFlagKey> = entries
    }
}
