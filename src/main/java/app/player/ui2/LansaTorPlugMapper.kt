/*
 * Converts one recommendation DTO into a LansaTorPlugUiModel, or returns null when the
 * recommendation is the Unknown subtype. The id, plug type and legacy navigation model come from
 * the Program or Series subtype. An optional on-demand trailer is built from the trailer's program
 * id, and titles, key art and links are copied across. Favorite state and the click handler are
 * passed through unchanged.
 */
package app.player.ui2

import app.common.ImageSelector
import app.common.PlayableItem
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.feature.player.network.lansator.LansaTorDto
import no.renrolor.tv.library.mycontent.FavoriteState
import logging.reportNonFatal

/**
 * Callers must handle a null result. Every when below returns null for Unknown, so the first one
 * decides and the later Unknown branches only keep the whens exhaustive.
 */
internal fun LansaTorDto.RecommendationDto.map(
    favoriteModel: FavoriteState,
    onFavoriteClick: suspend (LansaTorPlugUiModel) -> Unit,
): LansaTorPlugUiModel? {
    // Read first because the local trailer declared below shadows this DTO property.
    val trailerProgramId = trailer?.programId

    val plugId =
        when (this) {
            is LansaTorDto.RecommendationDto.Program -> programId
            is LansaTorDto.RecommendationDto.Series -> seriesId
            is LansaTorDto.RecommendationDto.Unknown -> return null
        }

    val plugType =
        when (this) {
            is LansaTorDto.RecommendationDto.Program -> PlugType.Program
            is LansaTorDto.RecommendationDto.Series -> PlugType.Series
            is LansaTorDto.RecommendationDto.Unknown -> return null
        }

    val navModel =
        when (this) {
            is LansaTorDto.RecommendationDto.Program -> {
                val focusHref = links.self
                val programId = this.programId

                ProgramPageNavigationModelLegacy(
                    halLink = focusHref,
                    programId = programId,
                )
            }

            is LansaTorDto.RecommendationDto.Series -> {
                // Series navigation opens on the self link with no highlighted episode or season
                // preselected.
                val focusHref = links.self

                SeriesNavigationModelLegacy(
                    halLink = focusHref,
                    highlightedEpisodeLink = null,
                    seasonLink = null,
                )
            }

            is LansaTorDto.RecommendationDto.Unknown -> return null
        }

    // A DTO without a trailer gives a null trailer. A present id gives an on-demand PlayableItem;
    // for example, id abc links to /playback/metadata/program/abc.
    val trailer =
        trailerProgramId?.let { id ->
            PlayableItem(
                id = id,
                link =
                    if (id.isEmpty()) {
                        // An empty id gets the shared empty link rather than a path ending in a
                        // bare slash.
                        SimpleLinkDto.EMPTY
                    } else {
                        SimpleLinkDto("/playback/metadata/program/$id").apply {
                            // A built href containing program/nrk is reported as a non-fatal
                            // error, and the link is still used.
                            if (href.contains("program/nrk")) {
                                reportNonFatal(
                                    "Program metadata link created with channel id!",
                                    toString(),
                                    null,
                                )
                            }
                        }
                    },
                streamType = StreamType.ONDEMAND,
            )
        }

    return LansaTorPlugUiModel(
        id = plugId,
        plugType = plugType,
        title = titles.title,
        subtitle = titles.subtitle ?: "",
        keyArtImages =
            persistentListOf<ImageSelector.Image>().mutate { list ->
                for (image in images.mainKeyArt) {
                    list.add(ImageSelector.Image(imageUrl = image.url, pixelWidth = image.width))
                }
            },
        selrilixUrl = links.selrilix,
        navigationModel = navModel,
        favoriteModel = favoriteModel,
        onFavoriteClick = onFavoriteClick,
        trailer = trailer,
    )
}
