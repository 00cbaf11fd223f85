/*
 * Forms the top-level popular-search payload, pairing the most-popular section with page
 * analytics; both keys must be present to decode.
 */
package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.PopularSearchResponse")
data class PopularSearchResponse(
    val mostPopularSection: MostPopularSectionResponse,
    val analytics: PageAnalyticsResponse,
)
