/*
 * Describes a recommendations JSON response as nested immutable data classes that Moshi fills in
 * by reflection. The root wraps an embedded list of recommendations. Each recommendation pairs
 * links and series or program details, each with titles and images, with upstream tracking data.
 * Nullable properties mark the places where a value may be null.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TitlesDto

/**
 * Kept through shrinking so reflection-based deserialization can still find these classes and
 * constructors; the field names must match the JSON keys, and only the keys under Json are renamed.
 */
@Keep
data class RecommendationsDto(
        @Json(name = "_embedded")
        val embedded: Embedded
) {
    /**
     * The list is nullable, so callers must handle a response that carries no recommendations at
     * all.
     */
    @Keep
    data class Embedded(
            val recommendations: List<Recommendation>?
    )

    /**
     * Series and program are both nullable, and nothing in these classes ties the type string to
     * which of them is set.
     */
    @Keep
    data class Recommendation(
            @Json(name = "_links")
            val links: Links,
            val series: Series?,
            val program: Program?,
            val upstreamSystemInfo: UpstreamSystemInfo,
            val type: String
    )

    @Keep
    data class Series(
            val id: String,
            val titles: TitlesDto,
            val image: Image
    )

    @Keep
    data class Program(
            val id: String,
            val titles: TitlesDto,
            val image: Image
    )

    @Keep
    data class Image(
            val id: String,
            val webImages: List<WebImageDto>
    )

    /**
     * Each image can have several web variants, each told apart only by its URI and integer width.
     */
    @Keep
    data class WebImageDto(
            val uri: String,
            val width: Int
    )

    /**
     * Both links are nullable, in the same way as the series and program fields of a
     * recommendation.
     */
    @Keep
    data class Links(
            val series: SimpleLinkDto?,
            val program: SimpleLinkDto?
    )

    @Keep
    data class UpstreamSystemInfo(
            val payload: Payload?,
            val snowplow: Snowplow
    )

    @Keep
    data class Payload(
            val id: String,
            val name: String,
            val brand: String,
            val list: String,
            val position: String,
            val variant: String
    )

    /**
     * Only the title is nullable here, and the section index is an Int, while Payload keeps its
     * position as a String.
     */
    @Keep
    data class Snowplow(
            val title: String?,
            val sectionIndex: Int,
            val imageId: String,
            val recommendationId: String,
            val section: Section,
            val content: Content
    ) {
        @Keep
        data class Section(
                val id: String
        )

        @Keep
        data class Content(
                val id: String,
                val kind: String,
                val source: String
        )
    }
}
