package app.recommendations

import app.common.ImageSelector
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.FilmNavigation
import app.navigation.legacy.SeriesNavigationModelLegacy
import items.ProgramInfo
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug
import recommendations.ContentRecommendationDto
import recommendations.ProgramRecommendationDto
import recommendations.RecommendationDto
import recommendations.RecommendationsDto
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import vectors.toVector

object RecommendationMapper {

    fun mapRecommendations(recommendationsData: RecommendationsDto): ArrayList<ProgramInfo> {
        // Output order matches input order, and each item's list position becomes its tracking
        // index.
        return recommendationsData._embedded.items
            .mapIndexedTo(ArrayList()) { index, recommendation ->
                when (recommendation) {
                    is ProgramRecommendationDto -> {
                        // A program with a HAL link navigates as a series; without one it falls
                        // back to film navigation by id.
                        ProgramInfo(
                            title = recommendation.program.titles.title,
                            subtitle = recommendation.program.titles.subtitle.orEmpty(),
                            id = recommendation.program.id,
                            image = recommendation.program.image.images.mapLinks().toVector(),
                            links = recommendation.links.halLink?.let { halLink ->
                                SeriesNavigationModelLegacy(
                                    CatalogLinks.normalizeLink(halLink),
                                    CatalogLinks.createProgramLink(recommendation.program.id),
                                    null
                                )
                            } ?: FilmNavigation(
                                recommendation.program.id,
                                CatalogLinks.createProgramLink(
                                    recommendation.program.id
                                )
                            ),
                            snowplowPlug = recommendation.upstreamSystemInfo.snowplow.toCardItem(index = index)
                        )
                    }

                    is ContentRecommendationDto -> {
                        // Content recommendations always navigate as a series; the program link is
                        // built only when a program link exists.
                        ProgramInfo(
                            title = recommendation.program.titles.title,
                            subtitle = recommendation.program.titles.subtitle.orEmpty(),
                            id = recommendation.program.id,
                            image = recommendation.program.image.images.mapLinks().toVector(),
                            links = SeriesNavigationModelLegacy(
                                CatalogLinks.normalizeLink(
                                    recommendation.links.halLink
                                ),
                                recommendation.links.program?.toSlug()?.let {
                                    // The slug is put into the catalog path, so a slug "abc" gives
                                    // "/tv/catalog/programs/abc".
                                    SimpleLinkDto("/tv/catalog/programs/$it")
                                },
                                null
                            ),
                            snowplowPlug = recommendation.upstreamSystemInfo.snowplow.toCardItem(index = index)
                        )
                    }
                }
            }
    }

    /**
     * A null image list gives an empty list rather than null.
     */
    private fun List<RecommendationDto.WebImageDto>?.mapLinks() = this?.map {
        ImageSelector.Image2(it.uri, it.width)
    }.orEmpty()

    /**
     * The section title is fixed for every card, and the section has no second field.
     */
    private fun RecommendationDto.Snowplow2.toCardItem(index: Int) = SnowplowPlug(
        contentPlug = SnowplowPlugContent(id = content.id, type = content.kind, category = content.source),
        recommendationId = recommendationId,
        imageId = imageId,
        sectionPlug = SnowplowPlugSection(section.id, null, "Se også"),
        index = index.toLong() + 1,
        title = title
    )
}
