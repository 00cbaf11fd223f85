/*
 * Loads full details for one programme into the view model's episodeDetailsState. It publishes a
 * loading state first, then fetches the programme page using the active profile's content group
 * and age restriction, which are null with no active profile. It then fetches and maps the
 * recommendations linked from that page. The success state is set last, so a failing fetch throws
 * out of invoke and leaves the loading state in place.
 */
package series.tv

import app.profile.data.activeProfile
import app.recommendations.RecommendationMapper

internal class EpisodeDetailsLoader(
    val viewModel: series.tv.SeriesTvViewModel,
    val programId: String
) {
    suspend operator fun invoke() {
        viewModel.episodeDetailsState.value = EpisodeDetailsState.LoadingState

        val profileItem = viewModel.profileProvider.currentState().activeProfile()
        val contentGroup = profileItem?.contentGroup?.value
        val ageRestriction = profileItem?.ageRestriction

        val programPage = viewModel.programRepository.getProgramPage(
            programId,
            contentGroup,
            ageRestriction
        )

        val headerModel = DescriptionModel(
            programPage.programInformation.titles.title,
            programPage.programInformation.titles.subtitle
        )

        val recommendations = RecommendationMapper.mapRecommendations(
            viewModel.recommendationsRepository.fetchRecommendations(
                programPage.links.recommendations
            )
        )
        val recommendationsModel = RecommendationsModel(recommendations)
        val programInfo = ProgramInfoMapper.toProgramInfo(programPage)

        val contributors = mutableListOf<Pair<String?, List<String>>>()
        
        // Names are split into groups of five, and only the first group carries the role label. A
        // role "Actor" with seven names gives ("Actor: ", five names) then (null, two names).
        programPage.contributors.forEach { contributorDto ->
            val pairs = contributorDto.name.chunked(5).mapIndexed { index, chunkNames ->
                val role = if (index == 0) {
                    "${contributorDto.role}: "
                } else {
                    null
                }
                Pair(role, chunkNames)
            }
            contributors.addAll(pairs)
        }

        val contributorsModel = ContributorsModel(contributors)
        
        val finalState = EpisodeDetailsState.SuccessState(
            header = headerModel,
            programInfo = ProgramInfoModel(programInfo),
            contributors = contributorsModel,
            recommendations = recommendationsModel
        )
        
        viewModel.episodeDetailsState.value = finalState
    }

}
