/*
 * Turns a favourite link's href into an id and FavouriteKind, or null after a non-fatal report
 * when malformed.
 */
package app.mycontent.favorites

import logging.reportNonFatal
import snowplow.types.FavouriteKind
import no.renrolor.tv.core.common.SimpleLinkDto
import timber.log.Timber

// Reads the content type and id from a link of the form ".../favourites/{type}/{id}".
internal fun SimpleLinkDto.toFavoritePair(): Pair<String, FavouriteKind>? {
    // For ".../favourites/series/abc" this gives [series, abc]; a trailing slash adds an empty
    // third part, rejected below.
    val typeAndId = href
        .substringAfter("/favourites/")
        .split("/")

    if (typeAndId.size != 2) {
        reportNonFatal(
            "Could not find id in favoriteUrl",
            "favoriteUrl: $href, typeAndId: $typeAndId",
            null,
            Timber,
        )
        return null
    }

    // Only programs and series are recognised.
    return when (typeAndId[0]) {
        "programs" -> typeAndId[1] to FavouriteKind.Programs
        "series" -> typeAndId[1] to FavouriteKind.Series
        else -> {
            reportNonFatal("Unknown favorite type", typeAndId[0], null, Timber)
            null
        }
    }
}
