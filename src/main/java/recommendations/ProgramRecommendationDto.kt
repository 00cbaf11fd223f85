/*
 * Describes a recommendation whose payload is a single program, decoded with
 * kotlinx.serialization. Its serial name "program" identifies this subtype when recommendations
 * are decoded polymorphically, and the links and upstream data use the shared RecommendationDto
 * types.
 */
package recommendations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import series.model.TitlesDto

@Serializable
@SerialName("program")
@JsonClassDiscriminator("type")
data class ProgramRecommendationDto(
    @SerialName("_links") val links: RecommendationDto.TvRecommendationLinks,
    val upstreamSystemInfo: RecommendationDto.UpstreamSystemInfo,
    val program: Program,
) : RecommendationDto {
    /**
     * Program payload with its id, image and titles, serialized under a fully qualified serial
     * name rather than its Kotlin name.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.ProgramRecommendationDto.Program")
    data class Program(
        val id: String,
        val image: RecommendationDto.Image,
        val titles: TitlesDto
    )
}
