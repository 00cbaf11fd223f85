/*
 * Wraps the program context and series APIs for deep links. It fetches a program context or a
 * season by link, and it resolves an unknown program link to a navigation model by reading the
 * series and program links from that program's context. The episodes extension returns episodes,
 * then instalments, then an empty list.
 */
package deeplink

import app.catalog.network.ProgramContextApi
import app.catalog.network.SeriesApi
import app.navigation.legacy.NavigationFactory
import app.navigation.legacy.ProgramUnknownNavigationModelLegacy
import app.common.NavigationModel
import app.episode.ContentItem
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.series.data.network.model.programcontext.ProgramsContextDto
import seasondto.ExtraMaterial

class DeepLinkRepository(
    private val programContextApi: ProgramContextApi,
    private val seriesApi: SeriesApi,
) {
    suspend fun fetchProgramContext(programId: String): ProgramsContextDto =
        programContextApi.fetchProgramContext(programId)

    /**
     * Fetches a season by its link, without a content group or age restriction.
     */
    suspend fun fetchSeason(seasonLink: String): ExtraMaterial =
        seriesApi.fetchSeasonByLink(seasonLink, contentGroup = null, ageRestriction = null)

    suspend fun getProgramPageOrSeriesNavigationModel(navigationModel: ProgramUnknownNavigationModelLegacy): NavigationModel {
        // The HAL link is turned into a slug, and the slug goes to fetchProgramContext as the
        // program id.
        val slug = navigationModel.halLink.toSlug()
        val pulse = programContextApi.fetchProgramContext(slug)

        // Falls back to the original HAL link when the context has no series link, so
        // NavigationFactory always gets a series link.
        val seriesLink: SimpleLinkDto = pulse.links.series?.asSimpleLink() ?: navigationModel.halLink
        // A missing programs link becomes SimpleLinkDto.EMPTY rather than null.
        val programLink = pulse.links.programs ?: SimpleLinkDto.EMPTY

        return NavigationFactory.create(
            seriesLink = seriesLink,
            programLink = programLink,
        )
    }
}

/**
 * The season's episodes; its instalments when it has no episodes, and an empty list when neither.
 */
internal fun ExtraMaterial.episodes(): List<ContentItem> =
    embedded.episodes ?: embedded.instalments ?: emptyList()
