/*
 * Fetches recommendations from a templated link, filling in its parameters and adding the active
 * profile's content group and age.
 */
package series.progress

import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.catalog.network.RecommendationApi
import no.renrolor.tv.core.common.TemplatedLinkDto
import recommendations.RecommendationsDto

class RecommendationsRepository(
    private val recommendationsApi: RecommendationApi,
    private val profileProvider: ProfileStore
) {

    suspend fun fetchRecommendations(link: TemplatedLinkDto, vararg parameters: Pair<String, String>): RecommendationsDto {
        // With no active profile, the content group and age are both sent as null.
        val profile = profileProvider.session.activeProfile
        // The parameter pairs are passed on in order to fill the link's template, and the
        // resulting href is the request address.
        val parametrizedLink = link.setParametersToTemplatedLink(*parameters).href

        return recommendationsApi.fetchRecommendations(
            recommendationLink = parametrizedLink,
            contentGroup = profile?.contentGroup?.value,
            age = profile?.age?.toString()
        )
    }
}
