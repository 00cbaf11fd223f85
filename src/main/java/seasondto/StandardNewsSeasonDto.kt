/*
 * Holds a season decoded with kotlinx.serialization, mapping the JSON keys backdropImage, _links
 * and _embedded onto ExtraMaterial's properties. Its embedded part carries the instalment list and
 * serves it under other names too.
 */
package seasondto

import app.episode.ContentItem
import app.episode.InstalmentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.ImageDto
import series.model.TitlesDto

@Serializable
data class StandardNewsSeasonDto(
    val seasonType: String,
    override val titles: TitlesDto,
    val image: List<ImageDto>,
    @SerialName("backdropImage") override val backdropImages: List<ImageDto>,
    override val hasAvailableEpisodes: Boolean,
    @SerialName("_links") override val links: ExtraMaterial.Links,
    @SerialName("_embedded") override val embedded: Embedded,
) : ExtraMaterial {
    @Serializable
    data class Embedded(
        override val instalments: List<InstalmentDto>,
    ) : ExtraMaterial.ExtraMaterialEmbedded {
        /**
         * Both getters return the instalments list itself, so sections and episodes always match
         * it.
         */
        val sections: List<ContentItem>
            get() = instalments
        override val episodes: List<InstalmentDto>
            get() = instalments
    }
}
