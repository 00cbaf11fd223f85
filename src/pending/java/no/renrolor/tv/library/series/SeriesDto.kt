/*
 * Holds one parsed series payload. seriesType picks which of the standard, sequential or news
 * blocks the computed properties read images, titles, ids and links from, so callers don't branch
 * on the type themselves. Seasons and instalments come from the _embedded block, and link lookups
 * go through SeriesLinksDto. highlightedProgramDataModel starts null and is mutable, so it must be
 * assigned before highlightedProgramInfo or isSelectedSeason is read, or those throw.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep
import json.JsonName
import logging.Logger
import model.CommonLogoImage
import model.HighlightedProgramDataModel
import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import no.renrolor.tv.core.common.TitlesDto
import util.LogUtil

/**
 * Represents a series of any type
 */

@Keep
data class SeriesDto(
    @JsonName(name = "_links") val links: SeriesLinksDto,
    val seriesType: SeriesType,
    val sequential: SequentialDto?,
    val standard: StandardDto?,
    val news: NewsDto?,
    @JsonName(name = "_embedded") val embedded: EmbeddedInSeriesModel,
    var highlightedProgramDataModel: HighlightedProgramDataModel? = null,
) {
    /**
     * Uses !!, so a null block for the current seriesType throws NullPointerException here, while
     * the other image getters return null instead.
     */
    val images: List<ImageDto>
        get() {
            return when (seriesType) {
                SeriesType.STANDARD -> standard!!.image
                SeriesType.SEQUENTIAL -> sequential!!.image
                SeriesType.NEWS -> news!!.image
            }
        }

    val backdropImages: List<ImageDto>?
        get() {
            return when (seriesType) {
                SeriesType.STANDARD -> standard?.backdropImage
                // SequentialDto has no backdrop field, so sequential series always yield null.
                SeriesType.SEQUENTIAL -> null
                SeriesType.NEWS -> news?.backdropImage
            }
        }

    val squareImages: List<ImageDto>?
        get() {
            return when (seriesType) {
                SeriesType.STANDARD -> standard?.squareImage
                SeriesType.SEQUENTIAL -> sequential?.squareImage
                SeriesType.NEWS -> news?.squareImage
            }
        }

    val titles: TitlesDto?
        get() {
            return when (seriesType) {
                SeriesType.NEWS -> news?.titles
                SeriesType.SEQUENTIAL -> sequential?.titles
                SeriesType.STANDARD -> standard?.titles
            }
        }

    val logoImage: List<LogoImage>?
        get() {
            return when (seriesType) {
                SeriesType.STANDARD -> standard?.logoImage
                SeriesType.SEQUENTIAL -> sequential?.logoImage
                SeriesType.NEWS -> news?.logoImage
            }
        }

    val highlightedLink: TemplatedLinkDto?
        get() = links.getHighlightedLink(seriesType)

    /**
     * Throws if embedded.instalments is null; otherwise returns the episode list nested inside the
     * instalments' own embedded block.
     */
    val embeddedStandardEpisodes: List<EpisodeDto>
        get() = embedded.instalments!!.embedded.instalments

    val highlightedEpisode: String
        get() = links.defaultHighlightedEpisode.name

    /**
     * Each block declares id as non-null, so null only arises when the block for seriesType is
     * missing; the whole DTO is then logged via toString and an empty string returned.
     */
    val id: String
        get() {
            return when (seriesType) {
                SeriesType.STANDARD -> standard?.id
                SeriesType.SEQUENTIAL -> sequential?.id
                SeriesType.NEWS -> news?.id
            } ?: run {
                LogUtil.log("ID of series was null. Dto: $this", null, Logger.Companion)
                ""
            }
        }

    /**
     * Same fallback as id, but StandardDto also allows a null urlFriendlySeriesId inside a present
     * block.
     */
    val userFriendlyId: String
        get() {
            val userFriendlyId = when (seriesType) {
                SeriesType.STANDARD -> standard?.urlFriendlySeriesId
                SeriesType.SEQUENTIAL -> sequential?.urlFriendlySeriesId
                SeriesType.NEWS -> news?.urlFriendlySeriesId
            }
            if (userFriendlyId == null) {
                LogUtil.log("User friendly ID of series was null. Dto: $this", null, Logger.Companion)
                return ""
            }

            return userFriendlyId
        }

    /**
     * Unlike id, a missing title falls back to an empty string without logging.
     */
    val title: String
        get() {
            return when (seriesType) {
                SeriesType.STANDARD -> standard?.titles?.title
                SeriesType.SEQUENTIAL -> sequential?.titles?.title
                SeriesType.NEWS -> news?.titles?.title
            } ?: ""
        }

    /**
     * The getter throws NullPointerException until highlightedProgramDataModel has been assigned;
     * the setter writes that same backing property.
     */
    var highlightedProgramInfo: HighlightedProgramDataModel
        get() = this.highlightedProgramDataModel!!
        set(highlighted) {
            this.highlightedProgramDataModel = highlighted
        }

    fun hasTrailers(): Boolean {
        // A season counts only when its trailer href is non-null and non-empty; an empty seasons
        // list gives false.
        return embedded.seasons.any { it.links.trailer?.href.isNullOrEmpty().not() }
    }

    /**
     * Exact string match on the self href with no normalisation, so a trailing slash or query
     * string makes this false.
     */
    fun isMaskorama() = this.links.self.href == "/tv/catalog/series/maskorama"

    /**
     * Matches the given season by self href, then compares its position with
     * highlightedProgramInfo.seasonIndex. Example: seasons [A, B, C], seasonDto matches B,
     * seasonIndex 1 gives true. indexOf uses data-class equality, so it returns the first equal
     * element's index. No matching href throws NoSuchElementException.
     */
    fun isSelectedSeason(seasonDto: SeasonDto): Boolean {
        embedded.seasons.forEach {
            if (it.links.self.href == seasonDto.links.self.href) {
                return embedded.seasons.indexOf(it) == highlightedProgramInfo.seasonIndex
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    val isSequentialSeries: Boolean
        get() = seriesType == SeriesType.SEQUENTIAL

    @Keep
    data class StandardDto(
        val id: String,
        val urlFriendlySeriesId: String?, // for user friendly links
        val highlightedInstalment: String?,
        val titles: TitlesDto?,
        val category: CategoryDto?,
        val image: List<ImageDto>,
        val logoImage: List<LogoImage>?,
        val backdropImage: List<ImageDto>?,
        val posterImage: List<ImageDto>?,
        val squareImage: List<ImageDto>?
    )

    @Keep
    data class SequentialDto(
        val id: String,
        val urlFriendlySeriesId: String, // for user friendly links
        var highlightedEpisode: String,
        val titles: TitlesDto,
        val category: CategoryDto,
        val logoImage: List<LogoImage>?,
        val image: List<ImageDto>,
        val squareImage: List<ImageDto>?
    )

    @Keep
    data class NewsDto(
        val id: String,
        val urlFriendlySeriesId: String, // for user friendly links
        val highlightedInstalment: String,
        val titles: TitlesDto,
        val category: CategoryDto,
        val logoImage: List<LogoImage>?,
        val image: List<ImageDto>,
        val backdropImage: List<ImageDto>?,
        val squareImage: List<ImageDto>?
    )

    @Keep
    data class LogoImage(
        val url: String,
        val width: Int,
        val height: Int
    ) {
        /**
         * Copies url, width and height unchanged into the shared logo model.
         */
        fun toCommonLogoImage(): CommonLogoImage {
            return CommonLogoImage(url, width, height)
        }
    }

    @Keep
    data class EmbeddedInSeriesModel(
        val instalments: InstalmentsDto?,
        val seasons: List<SeasonDto>,
        val extraMaterial: SeasonDto?,
    ) {
        /**
         * Compares with isSameLink rather than raw href equality; returns null when no season
         * matches.
         */
        fun getSeasonDtoFromLink(link: SimpleLinkDto): SeasonDto? = seasons.firstOrNull { it.links.self.isSameLink(link) }

        /**
         * The == true check treats a null flag as false, so seasons without the flag never count.
         */
        fun hasAvailableEpisodes(): Boolean = seasons.any { season -> season.hasAvailableEpisodes == true }

        fun hasAvailableInstalments(): Boolean = seasons.any { season -> season.hasAvailableInstalments == true }
    }

    @Keep
    data class SeriesLinksDto(
        val self: SimpleLinkDto,
        private val highlightedEpisode: TemplatedLinkDto?,
        private val highlightedProgram: TemplatedLinkDto?,
        val seasons: List<TitledHalLinkDto>,
        val instalments: SimpleLinkDto?,
        val favourite: TemplatedLinkDto,
        val share: TemplatedLinkDto?,
        val selrilix: SimpleLinkDto,
        val extramaterial: SimpleLinkDto?,
        val defaultHighlightedEpisode: NamedHalLinkDto
    ) {
        /**
         * Standard and news series share the highlightedProgram link, while sequential series use
         * highlightedEpisode; either link may be null.
         */
        fun getHighlightedLink(seriesType: SeriesType): TemplatedLinkDto? = when (seriesType) {
            SeriesType.STANDARD -> highlightedProgram
            SeriesType.NEWS -> highlightedProgram
            SeriesType.SEQUENTIAL -> highlightedEpisode
        }
    }
}
