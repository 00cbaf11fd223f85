/*
 * Holds the most-popular search section, which is a title and its list of plug items decoded from
 * JSON.
 */
package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.MostPopularSectionResponse")
data class MostPopularSectionResponse(
    val title: String,
    val plugs: List<PlugItem>,
)
