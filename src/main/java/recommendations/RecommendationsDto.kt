/*
 * Models the recommendations response, whose list sits under the JSON key "_embedded". Decoding
 * goes from RecommendationsDto to Embedded to each RecommendationDto element.
 */
package recommendations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationsDto")
data class RecommendationsDto(
    @SerialName("_embedded") val embedded: Embedded
) {
    /**
     * Elements are RecommendationDto, so each one resolves to a concrete subtype such as
     * ProgramRecommendationDto.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.RecommendationsDto.Embedded")
    data class Embedded(
        val recommendations: List<RecommendationDto>
    )
}
