/*
 * Holds one title search response: the query, the result sections read from the JSON key
 * "results", and page analytics.
 */
package search.network.model

import kotlinx.serialization.SerialName

@SerialName("no.renrolor.tv.feature.search.network.model.TitleSearch")
@kotlinx.serialization.Serializable
data class TitleSearch(
    val query: String,
    @SerialName("results")
    val searchSections: List<SearchSectionResults>,
    val analytics: PageAnalyticsResponse,
)
