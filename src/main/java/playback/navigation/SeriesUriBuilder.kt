/*
 * Builds deep-link Uris for a series, optionally narrowed to a season and then an episode, with
 * optional t and autoplay query parameters.
 */
@file:JvmName("SeriesUriBuilder")

package playback.navigation

import android.net.Uri

fun buildUri(
    series: String,
    seasonId: String? = null,
    episodeId: String? = null,
    autoplay: Boolean = false,
    t: String? = null,
): Uri {
    return Uri.parse(buildString {
        append("nrktv://serie/")
        append(series)
        if (seasonId != null) {
            append("/sesong/")
            append(seasonId)
        }
        if (episodeId != null) {
            append("/episode/")
            append(episodeId)
        }
        appendQueryParams(t, autoplay)
    })
}

fun StringBuilder.appendQueryParams(
    t: String?,
    autoplay: Boolean,
) {
    // t is written first so it takes the '?', and autoplay follows with '&': t="30" with autoplay
    // gives ?t=30&autoplay=true, while autoplay alone gives ?autoplay=true.
    if (t != null) {
        append("?t=")
        append(t)
        if (autoplay) {
            append("&autoplay=true")
        }
    } else if (autoplay) {
        append("?autoplay=true")
    }
}
