/*
 * One favourite with its id, content type, source and links read from the JSON _links key, plus
 * the body used when saving a favourite.
 */
package no.renrolor.tv.library.mycontent

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class SingleFavoriteDto(
    val id: String,
    val favouriteContentType: String,
    val favouriteSource: String,
    @Json(name = "_links") val links: FavouriteCatalogLinks
) {
    /**
     * Only self and deleteFavourite are required; any missing optional link stays null.
     */
    @Keep
    data class FavouriteCatalogLinks(
        val self: SimpleLinkDto,
        val deleteFavourite: SimpleLinkDto,
        val series: SimpleLinkDto? = null,
        val unmarkFavourite: SimpleLinkDto? = null,
        val programs: SimpleLinkDto? = null,
        val share: SimpleLinkDto? = null,
        val selrilix: SimpleLinkDto? = null,
        val highlightedProgram: SimpleLinkDto? = null
    )

    /**
     * Sent by FavoriteService.putFavorite, with offlineWhen written under the JSON key when.
     */
    @Keep
    data class PutFavoriteBody(@Json(name = "when") val offlineWhen: String? = null)
}
