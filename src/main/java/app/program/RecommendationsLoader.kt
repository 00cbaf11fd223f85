package app.program

import app.recommendations.RecommendationMapper
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

/** Fetches the recommendations linked from the program page and publishes them as UI models. */
internal suspend fun ProgramPageViewModelPortable.loadRecommendations(programPageDto: ProgramPageDto) {
    // Any exception from the fetch propagates to the caller and leaves recommendationsUiState unchanged.
    val result = recommendationsRepository.fetchRecommendations(link = programPageDto.links.recommendations)
    // Replaces the recommendations state, overwriting whatever state was there
    // before.
    recommendationsUiState.value = RecommendationsUIModel(RecommendationMapper.mapRecommendations(result).toImmutableList())
}
