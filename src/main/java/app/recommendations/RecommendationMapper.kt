/*
 * Converts a recommendations response into film card items, keeping the order of the list. Each
 * program or series recommendation becomes one FilmItemData. Its web images become selector
 * images, its navigation target is chosen from its links, and its Snowplow data becomes a plug
 * with a one-based section index.
 */
package app.recommendations

import app.common.ImageSelector
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.FilmNavigation
import app.navigation.legacy.SeriesNavigationModelLegacy
import film.FilmItemData
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug
import recommendations.SeriesRecommendationDto
import recommendations.ProgramRecommendationDto
import recommendations.RecommendationDto
import recommendations.RecommendationsDto
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import kotlinx.collections.immutable.toImmutableList

object RecommendationMapper {

    /**
     * Fills a new mutable ArrayList with one item per recommendation, so an empty response gives
     * an empty list.
     */
    fun mapRecommendations(recommendationsData: RecommendationsDto): ArrayList<FilmItemData> {
        return recommendationsData.embedded.recommendations
            .mapIndexedTo(ArrayList()) { index, recommendation ->
                when (recommendation) {
                    is ProgramRecommendationDto -> {
                        // A program that has a series link navigates with the normalized series
                        // link plus its own program link. Without a series link, it navigates as a
                        // film by its id.
                        FilmItemData(
                            title = recommendation.program.titles.title,
                            description = recommendation.program.titles.subtitle.orEmpty(),
                            id = recommendation.program.id,
                            images = recommendation.program.image.webImages.mapLinks().toImmutableList(),
                            navigationModel = recommendation.links.series?.let { halLink ->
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

                    is SeriesRecommendationDto -> {
                        // Series entries always navigate through the series link. The second link
                        // exists only when a program link is present and is built from its slug;
                        // otherwise it is null.
                        FilmItemData(
                            title = recommendation.series.titles.title,
                            description = recommendation.series.titles.subtitle.orEmpty(),
                            id = recommendation.series.id,
                            images = recommendation.series.image.webImages.mapLinks().toImmutableList(),
                            navigationModel = SeriesNavigationModelLegacy(
                                CatalogLinks.normalizeLink(
                                    recommendation.links.series
                                ),
                                recommendation.links.program?.toSlug()?.let {
                                    // For a slug s, this gives the path /tv/catalog/programs/s.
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
     * A null image list maps to an empty list, so each card gets a non-null images value.
     */
    private fun List<RecommendationDto.WebImageDto>?.mapLinks() = this?.map {
        ImageSelector.Image(it.uri, it.width)
    }.orEmpty()

    /**
     * The section index is the zero-based position plus one, so index 2 gives 3. The section title
     * is fixed, and its second field is left null.
     */
    private fun RecommendationDto.Snowplow.toCardItem(index: Int) = SnowplowPlug(
        content = SnowplowPlugContent(id = content.id, kind = content.kind, source = content.source),
        recommendationId = recommendationId,
        imageId = imageId,
        section = SnowplowPlugSection(section.id, null, "Se også"),
        sectionIndex = index.toLong() + 1,
        title = title
    )
}
