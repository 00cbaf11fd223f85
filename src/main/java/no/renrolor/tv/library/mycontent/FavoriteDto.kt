/*
 * Moshi-mapped data classes for favourites responses. A FavoriteDto holds an id, content type and
 * source, tracking statistics, an optional badge, links and optional embedded series or program
 * data. AllFavoritesDto wraps one page of them with paging links. EMPTY constants build
 * placeholder instances from empty strings, and @Keep keeps the classes from being removed or
 * renamed by code shrinking.
 */
package no.renrolor.tv.library.mycontent

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class FavoriteDto(
    val id: String,
    val favouriteContentType: String,
    val favouriteSource: String,
    val statistics: Statistics,
    val badge: Badge?,
    @Json(name = "_links") val links: SingleFavoriteDto.FavouriteCatalogLinks,
    @Json(name = "_embedded") val embedded: Embedded?
) {

    @Keep
    data class Statistics(val eCommerce: ECommerce, val snowplow: Snowplow) {
        companion object {
            /**
             * Composed from the nested EMPTY values, so the placeholder needs no tracking data.
             */
            val EMPTY = Statistics(eCommerce = ECommerce.EMPTY, snowplow = Snowplow.EMPTY)
        }
    }

    @Keep
    data class Badge(
        val type: String,
        val accessibilityValue: String
    )

    @Keep
    data class Snowplow(
        val contentId: String,
        val contentKind: String,
        val contentSource: String,
        val imageId: String?
    ) {
        companion object {
            val EMPTY = Snowplow("", "", "", null)
        }
    }

    @Keep
    data class ECommerce(
        val id: String,
        val name: String,
        val variant: String
    ) {
        companion object {
            val EMPTY = ECommerce("", "", "")
        }
    }

    @Keep
    data class Embedded(
        val series: Series?,
        val programs: Programs?
    ) {

        @Keep
        data class Series(
            @Json(name = "_links") val links: CatalogDataLinks,
            val titles: Titles,
            val image: List<WebImage>
        )

        @Keep
        data class Programs(
            @Json(name = "_links") val links: CatalogDataLinks,
            val titles: Titles,
            val image: List<WebImage>
        )

        /**
         * Unlike its siblings this is a plain class, so two Titles compare by identity, not by
         * content.
         */
        @Keep
        class Titles(val title: String?, val subtitle: String?)

    }

    @Keep
    data class CatalogDataLinks(
        val self: SimpleLinkDto,
        val share: SimpleLinkDto
    )

    @Keep
    data class WebImage(val url: String, val width: Int)

    @Keep
    data class AllFavoritesDto(
        @Json(name = "_links") val links: FavoritePagingLinks,
        val favourites: List<FavoriteDto>
    )

    /**
     * next and backwards are nullable, so a page may lack either link.
     */
    @Keep
    data class FavoritePagingLinks(
        val self: SimpleLinkDto,
        val next: SimpleLinkDto?,
        val backwards: SimpleLinkDto?
    )

    /**
     * Body of the favourite update requests; it carries no fields.
     */
    @Keep
    class FavoriteDtoMarker

    companion object {
        /**
         * Every string is empty except favouriteSource, which is "manual"; badge is an empty Badge
         * rather than null, while embedded is null.
         */
        val EMPTY = FavoriteDto(
            "",
            "",
            "manual",
            Statistics.EMPTY,
            Badge("", ""),
            SingleFavoriteDto.FavouriteCatalogLinks(
                SimpleLinkDto.EMPTY,
                SimpleLinkDto.EMPTY
            ),
            null
        )
    }

}
