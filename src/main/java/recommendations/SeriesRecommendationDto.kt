/*
 * Defines the serializable shape of a series recommendation, with links, upstream system info and
 * a nested series made of an id, an image and titles, registered as a RecommendationDto subtype.
 */
package recommendations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import series.model.TitlesDto

@Serializable
@SerialName("series")
@JsonClassDiscriminator("type")
data class SeriesRecommendationDto(
    @SerialName("_links") val links: RecommendationDto.TvRecommendationLinks,
    val upstreamSystemInfo: RecommendationDto.UpstreamSystemInfo,
    val series: Series,
) : RecommendationDto {
    /**
     * An empty companion lets extensions be declared on SeriesRecommendationDto.Companion.
     */
    companion object;

    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.recommendations.SeriesRecommendationDto.Series")
    data class Series(
        val id: String,
        val image: RecommendationDto.Image,
        val titles: TitlesDto,
    ) {
        companion object;
    }
}
