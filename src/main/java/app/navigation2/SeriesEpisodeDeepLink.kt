/*
 * Matches series episode urls, capturing seriesId and prfId, and mapping t and autoplay to
 * arguments.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal val SeriesEpisodeDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "nrktv://serie/{seriesId}/episode/{prfId}?t={startTime}&autoplay={autoplay}"
}
