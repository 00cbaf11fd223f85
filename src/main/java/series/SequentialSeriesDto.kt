/*
 * Models the JSON for a series whose seasons come in order, decoded with kotlinx.serialization
 * into a top-level sequential record, a HAL-style _links block and an _embedded block of seasons.
 * The outer class meets the series and titles interfaces by forwarding to the nested Sequential
 * record, while Links and Embedded adapt the link-set and item-list interfaces. withExtraLink
 * returns a copy whose embedded season list also holds any extra material, reshaped as one more
 * season.
 */
package series

import app.series.links.ObjectListHolder
import app.series.links.SeriesTitlesInfo
import app.series.links.TemplatedLinkSet
import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import seasondto.ExtraMaterialDto
import seasondto.SequentialSeasonDto
import series.model.CategoryDto
import series.model.LogoImage
import series.model.TitlesDto
import series.navigation.NavigationSections

/**
 * Under polymorphic decoding, the serial name "sequential" is the type value that selects this
 * class.
 */
@Serializable
@SerialName("sequential")
@JsonClassDiscriminator("seriesType")
internal data class SequentialSeriesDto(
    val sequential: Sequential,
    @SerialName("_links")
    override val links: Links,
    @SerialName("_embedded")
    override val embedded: Embedded,
    override val navigation: NavigationSections,
) : SeriesDto, SeriesTitlesInfo {
    /**
     * Each property below forwards to sequential; images come from squareImage, logos from image
     * and seasons from logoImage, so the names do not line up one to one.
     */
    override val titles: TitlesDto
        get() = sequential.titles
    override val images: List<ImageDto>?
        get() = sequential.squareImage
    /**
     * Sequential.thumbnails always returns null, so this is always null too.
     */
    override val thumbnails: List<ImageDto>?
        get() = sequential.thumbnails
    override val logos: List<ImageDto>
        get() = sequential.image
    override val seriesId: String
        get() = sequential.seriesId
    override val seasons: List<LogoImage>?
        get() = sequential.logoImage
    override val ratings: CategoryDto
        get() = sequential.category

    /**
     * The explicit serial names on this and the other nested classes keep their descriptor names
     * fixed whatever Kotlin package holds them.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.SequentialSeriesDto.Sequential")
    data class Sequential(
        val id: String,
        override val titles: TitlesDto,
        val image: List<ImageDto>,
        val urlFriendlySeriesId: SeriesId,
        @Serializable(with = CategoryDto.Serializer::class)
        val category: CategoryDto,
        val squareImage: List<ImageDto>? = null,
        val logoImage: List<LogoImage>? = null,
        val highlightedEpisode: String,
    ) : SeriesTitlesInfo {
        override val images: List<ImageDto>?
            get() = squareImage
        override val thumbnails: List<ImageDto>?
            get() = null
        override val logos: List<ImageDto>
            get() = image
        /**
         * Unwraps the SeriesId value so callers get a plain string.
         */
        override val seriesId: String
            get() = urlFriendlySeriesId.id
        override val seasons: List<LogoImage>?
            get() = logoImage
        override val ratings: CategoryDto
            get() = category
    }

    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.SequentialSeriesDto.Links")
    data class Links(
        val self: SimpleLinkDto,
        val seasons: List<TitledHalLinkDto>,
        val favourite: TemplatedLinkDto,
        val share: TemplatedLinkDto,
        val selrilix: SimpleLinkDto,
        val extramaterial: TitledHalLinkDto? = null,
        val defaultHighlightedEpisode: NamedHalLinkDto,
        val highlightedEpisode: TemplatedLinkDto
    ) : TemplatedLinkSet {
        override fun getSelf(): TemplatedLinkDto = share
        override fun getNext(): SimpleLinkDto = selrilix
        override fun getPrevious(): TemplatedLinkDto = favourite
    }

    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.SequentialSeriesDto.Embedded")
    data class Embedded(
        val seasons: List<SequentialSeasonDto>,
        val extraMaterial: ExtraMaterialDto? = null
    ) : ObjectListHolder {
        /**
         * After withExtraLink, these items also include the extra material season at the end.
         */
        override fun getItems() = seasons
    }

    // Appends the extra material as an additional season, if there is any.
    override fun withExtraLink(): SeriesDto {
        // Inside with, this@with names the Embedded receiver, and the null check below smart-casts
        // its extraMaterial for the reads inside add.
        with(embedded) {
            // With no extra material the same instance comes back, so callers can call this
            // unconditionally.
            if (extraMaterial == null) return this@SequentialSeriesDto
            // Builds a new DTO with the same sequential, links and navigation; because
            // extraMaterial is kept on the copy, calling withExtraLink again on the result appends
            // the same season a second time.
            return SequentialSeriesDto(sequential, links,
                Embedded(
                    seasons.toMutableList().apply {
                        // toMutableList copies the list, so the original Embedded is left
                        // untouched and the new season goes after the existing ones; three seasons
                        // in gives four in the result.
                        add(
                            SequentialSeasonDto(
                                links = this@with.extraMaterial.links.copy(),
                                embedded = SequentialSeasonDto.Embedded(
                                    episodes = this@with.extraMaterial.embedded.episodes
                                ),
                                backdropImages = this@with.extraMaterial.backdropImages,
                                hasAvailableEpisodes = this@with.extraMaterial.hasAvailableEpisodes,
                                seasonType = this@with.extraMaterial.seasonType,
                                titles = this@with.extraMaterial.titles,
                                image = this@with.extraMaterial.image,
                            )
                        )
                    },
                    extraMaterial = this@with.extraMaterial
                ), navigation)
        }
    }
}
