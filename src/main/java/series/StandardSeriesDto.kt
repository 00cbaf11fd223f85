/*
 * Models a serialized "standard" series payload whose core fields sit in a nested Standard object,
 * beside links, embedded content and navigation sections. The outer class forwards each
 * SeriesTitlesInfo property to that nested object, which maps its own JSON fields onto those
 * properties. withExtraLink builds a new instance with the extra material folded into the embedded
 * seasons, leaving the receiver unchanged.
 */
package series

import app.series.links.EmbeddedStandardNews
import app.series.links.LinkHolder
import app.series.links.SeriesTitlesInfo
import app.series.links.StandardNewsSeasonInfoDto
import app.series.links.StandardNewsSeriesLinks
import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.renrolor.tv.core.common.ImageDto
import series.model.CategoryDto
import series.model.LogoImage
import series.model.TitlesDto
import series.navigation.NavigationSections

/**
 * The payload's type is read from a "seriesType" key, and "standard" is the value that selects
 * this class.
 */
@Serializable
@SerialName("standard")
@JsonClassDiscriminator("seriesType")
data class StandardSeriesDto(
    @SerialName("standard")
    val standard: Standard,
    @SerialName("_links")
    override val links: StandardNewsSeriesLinks,
    @SerialName("_embedded")
    override val embedded: EmbeddedStandardNews,
    override val navigation: NavigationSections
) : SeriesDto, LinkHolder, SeriesTitlesInfo {
    /**
     * Every override in the outer class delegates to standard, so changing Standard's mapping
     * changes these values too; for example, seriesId ends up as urlFriendlySeriesId.id.
     */
    override val titles: TitlesDto
        get() = standard.titles

    override val seriesId: String
        get() = standard.seriesId

    override val logos: List<ImageDto>
        get() = standard.logos

    override val images: List<ImageDto>?
        get() = standard.images

    override val thumbnails: List<ImageDto>
        get() = standard.thumbnails

    override val seasons: List<LogoImage>?
        get() = standard.seasons

    override val ratings: CategoryDto
        get() = standard.ratings

    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.StandardSeriesDto.Standard")
    data class Standard(
        @SerialName("id")
        val id: String,
        @SerialName("titles")
        override val titles: TitlesDto,
        @SerialName("image")
        val image: List<ImageDto>,
        @SerialName("urlFriendlySeriesId")
        val urlFriendlySeriesId: SeriesId,
        @SerialName("category")
        @Serializable(with = CategoryDto.Serializer::class)
        val category: CategoryDto,
        @SerialName("squareImage")
        val squareImage: List<ImageDto>? = null,
        @SerialName("logoImage")
        val logoImage: List<LogoImage>? = null,
        @SerialName("backdropImage")
        val backdropImage: List<ImageDto>,
        @SerialName("highlightedInstalment")
        val highlightedInstalment: String,
        @SerialName("posterImage")
        val posterImage: List<ImageDto>? = null
    ) : SeriesTitlesInfo {
        /**
         * The mapping is not by name: logos come from "image", images from "squareImage",
         * thumbnails from "backdropImage", seasons from "logoImage" and ratings from "category".
         * images and seasons are null when their JSON keys are absent.
         */
        override val seriesId: String
            get() = urlFriendlySeriesId.id

        override val logos: List<ImageDto>
            get() = image

        override val images: List<ImageDto>?
            get() = squareImage

        override val thumbnails: List<ImageDto>
            get() = backdropImage

        override val seasons: List<LogoImage>?
            get() = logoImage

        override val ratings: CategoryDto
            get() = category
    }

    // Appends the extra material as an additional season entry, if present
    override fun withExtraLink(): SeriesDto =
        embedded.extraMaterial
            ?.let { extra ->
                val seasonLink = StandardNewsSeasonInfoDto.Links(self = extra.links.self)
                // toMutableList works on a copy, so the extra entry goes at the end of a new list
                // and the original embedded seasons stay as they were.
                val modified = embedded.seasons.toMutableList().apply {
                    add(
                        StandardNewsSeasonInfoDto(
                            titles = extra.titles,
                            hasAvailableInstalments = extra.hasAvailableEpisodes,
                            links = seasonLink
                        )
                    )
                }
                // copy keeps every other embedded field and replaces only seasons.
                val newEmbedded = embedded.copy(seasons = modified)

                // If extraMaterial is null, the elvis returns this. Each call re-appends the extra
                // entry, so calling this twice adds it twice.
                copy(embedded = newEmbedded)
            } ?: this
}
