/*
 * Matches nrktv serie urls that carry only the series id segment.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal val SeriesDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "nrktv://serie/{seriesId}"
}
