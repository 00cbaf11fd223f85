package norvivo

import app.common.ImageSelector
import app.profile.data.ActiveProfile
import common.ImageService
import me.TvNorvivoDataProvider
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.feature.norvivo.network.NorviVoType
import norvivo.network.ProgramNorvivo

/**
 * Fetches the headliners for the given profile settings and hands them on as [NorvivoProgram]s;
 * each headliner's images are kept in [imageService] under its content id.
 */
class NorvivoFetcher(
    private val dataProvider: TvNorvivoDataProvider,
    private val imageService: ImageService,
) {
    suspend fun fetchHeadliners(settings: ActiveProfile?): List<NorvivoProgram> =
        dataProvider.getFeaturedList(settings).map { headliner ->
            imageService.putImages(headliner.contentId, headliner.images.map { ImageSelector.Image(it.uri, it.width) })
            NorvivoProgram(
                title = headliner.title,
                description = headliner.subTitle,
                imageId = headliner.contentId,
                link = SimpleLinkDto(headliner.url),
                type = if (headliner is ProgramNorvivo) NorviVoType.PROGRAM else NorviVoType.SERIES,
            )
        }
}
