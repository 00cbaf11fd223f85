/*
 * Matches nrktv series season urls, capturing seriesId and seasonId from the path.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal val SeriesSeasonDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "nrktv://serie/{seriesId}/sesong/{seasonId}"
}
