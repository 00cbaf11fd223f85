/*
 * Immutable data for a series' background video URL with a fallback image URL; either may be null.
 */
package no.renrolor.tv.library.series.christmas

import androidx.annotation.Keep

@Keep
data class ChristmasSeriesBackgroundVideo(
    val seriesId: String,
    val url: String?,
    val fallbackImageUrl: String?
)
