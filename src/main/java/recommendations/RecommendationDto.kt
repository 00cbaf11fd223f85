/*
 * Holds recommendation data decoded with kotlinx.serialization: image variants, links to a program
 * or series, and analytics details, nested under one sealed type. Image holds WebImageDto entries,
 * and UpstreamSystemInfo holds a Snowplow record made of a Section and a Content.
 */
package recommendations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * The discriminator makes "type" the JSON key that names the subtype when a RecommendationDto is
 * handled polymorphically, and its value is that subtype's SerialName.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto")
@JsonClassDiscriminator("type")
sealed interface RecommendationDto {
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto.WebImageDto")
    data class WebImageDto(
        val uri: String,
        val width: Int,
    )

    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto.Image")
    data class Image(
        val webImages: List<WebImageDto>,
    )

    /**
     * Both links default to null, so input may carry either link, both or neither.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto.TvRecommendationLinks")
    data class TvRecommendationLinks(
        val program: SimpleLinkDto? = null,
        val series: SimpleLinkDto? = null,
    )

    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto.UpstreamSystemInfo")
    data class UpstreamSystemInfo(
        val upstreamSystem: String,
        val snowplow: Snowplow,
    )

    /**
     * Title may be null, but with no default it is still a required key under default Json
     * settings.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto.Snowplow")
    data class Snowplow(
        val title: String?,
        val sectionIndex: Int,
        val imageId: String,
        val recommendationId: String,
        val section: Section,
        val content: Content,
    ) {
        @Serializable
        @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto.Snowplow.Section")
        data class Section(val id: String)

        @Serializable
        @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationDto.Snowplow.Content")
        data class Content(
            val id: String,
            val kind: String,
            val source: String,
        )
    }
}
