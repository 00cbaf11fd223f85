/*
 * Describes one plug for snowplow analytics with its id, kind and position index, plus a title
 * that defaults to null when absent.
 */
package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.PlugAnalyticsSnowplow")
data class PlugAnalyticsSnowplow(
    val id: String,
    val kind: String,
    val index: Int,
    val title: String? = null,
)
