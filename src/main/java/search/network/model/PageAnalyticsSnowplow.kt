/*
 * Carries page-level snowplow values; a missing query decodes as null, but a missing source or
 * searchSource makes decoding fail.
 */
package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import snowplow.types.SearchSource

@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.PageAnalyticsSnowplow")
data class PageAnalyticsSnowplow(
    val query: String? = null,
    val source: String,
    val searchSource: SearchSource,
)
