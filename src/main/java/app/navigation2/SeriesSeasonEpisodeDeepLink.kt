/*
 * Matches the five-segment series, season and episode url, with t and autoplay mapped to the
 * startTime and autoplay arguments.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal val SeriesSeasonEpisodeDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "nrktv://serie/{seriesId}/sesong/{seasonId}/episode/{prfId}?t={startTime}&autoplay={autoplay}"
}
