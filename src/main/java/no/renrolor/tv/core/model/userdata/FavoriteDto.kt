/*
 * Describes the JSON shape of a user's favourites: one favourite entry with its analytics data,
 * optional badge, links and embedded catalogue data, plus a paged list of such entries. The Moshi
 * @Json annotations map the "_links" and "_embedded" keys onto Kotlin-friendly property names.
 * @Keep stops R8 or ProGuard from removing or renaming these classes, whose members are matched to
 * the JSON by name.
 */
package no.renrolor.tv.core.model.userdata

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.library.mycontent.SingleFavoriteDto

/**
 * Only badge and embedded are nullable here, so callers need no null checks on id, type, source,
 * statistics or links.
 */
@Keep
data class FavoriteDto(
    val id: String,
    val favouriteContentType: String,
    val favouriteSource: String,
    val statistics: Statistics,
    val badge: Badge?,
    @Json(name = "_links")
    val links: SingleFavoriteDto.FavouriteCatalogLinks,
    @Json(name = "_embedded")
    val embedded: Embedded?
) {
    @Keep
    data class Statistics(val eCommerce: ECommerce, val snowplow: Snowplow) {
        companion object {
            /**
             * Built from the ECommerce and Snowplow placeholders, so every string in it is blank
             * and imageId is null.
             */
            val EMPTY = Statistics(
                ECommerce.EMPTY,
                Snowplow.EMPTY
            )
        }
    }

    @Keep
    data class ECommerce(val id: String, val name: String, val variant: String) {
        companion object {
            val EMPTY = ECommerce("", "", "")
        }
    }

    @Keep
    data class Snowplow(
        val contentId: String,
        val contentKind: String,
        val contentSource: String,
        val imageId: String?
    ) {
        companion object {
            /**
             * imageId is the only nullable Snowplow field, so the placeholder uses null there
             * instead of a blank string.
             */
            val EMPTY = Snowplow("", "", "", null)
        }
    }

    @Keep
    data class Badge(val type: String, val accessibilityValue: String)

    /**
     * Series and programs are both nullable, so an entry may carry either one, both or neither.
     */
    @Keep
    data class Embedded(val series: Series?, val programs: Programs?) {
        @Keep
        data class Series(
            @Json(name = "_links")
            val links: CatalogDataLinks,
            val titles: Titles,
            val image: List<WebImage>
        )

        @Keep
        data class Programs(
            @Json(name = "_links")
            val links: CatalogDataLinks,
            val titles: Titles,
            val image: List<WebImage>
        )

        /**
         * Titles is a plain class rather than a data class, so its equality is by identity, and
         * Series or Programs holding different Titles instances are never equal.
         */
        @Keep
        class Titles(val title: String?, val subtitle: String?)
    }

    @Keep
    data class CatalogDataLinks(val self: SimpleLinkDto, val share: SimpleLinkDto)

    /**
     * A page of favourites; next and backwards in FavoritePagingLinks are nullable, so a page may
     * lack either neighbour link.
     */
    @Keep
    data class AllFavoritesDto(
        @Json(name = "_links")
        val links: FavoritePagingLinks,
        val favourites: List<FavoriteDto>
    )

    @Keep
    data class FavoritePagingLinks(
        val self: SimpleLinkDto,
        val next: SimpleLinkDto?,
        val backwards: SimpleLinkDto?
    )

    @Keep
    data class WebImage(val url: String, val width: Int)

    companion object {
        private val EMPTY = FavoriteDto(
            id = "",
            favouriteContentType = "",
            favouriteSource = "manual",
            statistics = Statistics.EMPTY,
            badge = Badge("", ""),
            links = SingleFavoriteDto.FavouriteCatalogLinks(
                SimpleLinkDto.EMPTY,
                SimpleLinkDto.EMPTY
            ),
            embedded = null
        )
    }
}
