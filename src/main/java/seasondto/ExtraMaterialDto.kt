/*
 * Serializable model of an extra-material season, one of the ExtraMaterial variants picked by
 * ExtraMaterialSerializerProvider. The JSON keys _embedded and _links map to embedded and links,
 * and its embedded block carries episodes only.
 */
package seasondto

import app.episode.EpisodeDto
import app.episode.InstalmentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.ImageDto
import series.model.TitlesDto

/**
 * The fixed SerialName becomes the descriptor name no matter which package this class sits in.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.season.ExtraMaterialDto")
data class ExtraMaterialDto(
    val seriesType: String,
    val seasonType: String,
    override val titles: TitlesDto,
    val image: List<ImageDto>,
    val backdropImage: List<ImageDto>,
    override val hasAvailableEpisodes: Boolean,
    @SerialName("_embedded")
    override val embedded: Embedded,
    @SerialName("_links")
    override val links: ExtraMaterial.Links,
) : ExtraMaterial {
    /**
     * The payload field is singular, backdropImage, and this exposes it under the plural name
     * ExtraMaterial requires.
     */
    override val backdropImages: List<ImageDto> get() = backdropImage

    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.season.ExtraMaterialDto.Embedded")
    data class Embedded(override val episodes: List<EpisodeDto>) : ExtraMaterial.ExtraMaterialEmbedded {
        /**
         * Extra material has no instalments, so readers of ExtraMaterialEmbedded always get null
         * here.
         */
        override val instalments: List<InstalmentDto>? get() = null
    }
}
