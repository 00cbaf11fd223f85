/*
 * Wraps the page's snowplow analytics under a single key, as PopularSearchResponse's analytics
 * part.
 */
package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.PageAnalyticsResponse")
data class PageAnalyticsResponse(
    val snowplow: PageAnalyticsSnowplow,
)
