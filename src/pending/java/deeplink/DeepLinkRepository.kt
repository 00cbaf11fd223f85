package deeplink

import app.catalog.network.ProgramContextApi
import app.catalog.network.SeriesApi
import app.navigation.legacy.NavigationFactory
import app.navigation.legacy.ProgramUnknownNavigationModelLegacy
import app.common.NavigationModel
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug

class DeepLinkRepository(
    private val programContextApi: ProgramContextApi,
    private val seriesApi: SeriesApi,
) {
    /**
     * Resolves an unknown program link through its program context to pick a program page or a
     * series destination.
     */
    suspend fun getProgramPageOrSeriesNavigationModel(navigationModel: ProgramUnknownNavigationModelLegacy): NavigationModel {
        val slug = navigationModel.halLink.toSlug()
        val pulse = programContextApi.getProgramContext(slug)

        // Falls back to the incoming link when the context has no series link.
        val seriesLink: SimpleLinkDto = pulse.links.seriesLink ?: navigationModel.halLink
        // Missing program links become empty, and the factory receives both links together.
        val programLink = pulse.links.titledHalLink?.asSimpleLink() ?: SimpleLinkDto.EMPTY

        return NavigationFactory.create(
            halLink = programLink,
            seriesOrSeasonLink = seriesLink,
        )
    }
}
