/*
 * Wraps a plug's snowplow analytics under one key, and SearchResultDto reads its kind as
 * analyticsName.
 */
package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.PlugAnalyticsResponse")
data class PlugAnalyticsResponse(
    val snowplow: PlugAnalyticsSnowplow,
)
