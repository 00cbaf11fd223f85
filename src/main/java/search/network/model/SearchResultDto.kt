package search.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Subtypes are chosen by the JSON "type" field, so each subtype's serial name must match the value
 * the server sends.
 */
@Serializable
@SerialName("no.renrolor.tv.feature.search.network.model.SearchResultDto")
@JsonClassDiscriminator("type")
sealed interface SearchResultDto {

    val id: String
    val analytics: PlugAnalyticsResponse
    val title: String

    /** The name a result's section is reported under in analytics: the result's analytics kind. */
    val analyticsName: String
        get() = analytics.snowplow.kind
}
