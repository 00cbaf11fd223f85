/*
 * Defines the common shape of season models. ExtraMaterial is a sealed interface whose concrete
 * model is chosen at decode time by ExtraMaterialSerializerProvider, and each variant exposes
 * titles, links, backdrop images and an embedded block of episodes or instalments.
 */
package seasondto

import app.episode.ContentItem
import app.episode.InstalmentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import series.model.TitlesDto

@Serializable(with = ExtraMaterialSerializerProvider::class)
sealed interface ExtraMaterial {
    val titles: TitlesDto
    val hasAvailableEpisodes: Boolean
    val embedded: ExtraMaterialEmbedded
    val links: Links
    /**
     * Implementations may back this with a differently named payload field, as ExtraMaterialDto
     * does.
     */
    val backdropImages: List<ImageDto>

    /**
     * Links without a default are required in the JSON; the others default to null, so payloads
     * that omit them still decode.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.season.SeasonDto.Links")
    data class Links(
        val self: SimpleLinkDto,
        val trailer: NamedHalLinkDto? = null,
        val progresses: List<TemplatedLinkDto>,
        val series: TitledHalLinkDto? = null,
        val share: TemplatedLinkDto? = null,
        val defaultHighlightedEpisode: SimpleLinkDto? = null,
    ) {
        // Builds Links with the trailer always null, for callers that have no trailer argument.
        constructor(
            self: SimpleLinkDto,
            progresses: List<TemplatedLinkDto>,
            series: TitledHalLinkDto?,
            share: TemplatedLinkDto?,
            defaultHighlightedEpisode: SimpleLinkDto?,
        ) : this(
            self = self,
            trailer = null,
            progresses = progresses,
            series = series,
            share = share,
            defaultHighlightedEpisode = defaultHighlightedEpisode,
        )
    }

    /**
     * Each season model supplies its own serializable embedded class; either list may be null, as
     * ExtraMaterialDto's instalments always are.
     */
    sealed interface ExtraMaterialEmbedded {
        val episodes: List<ContentItem>?
        val instalments: List<InstalmentDto>?
    }
}
