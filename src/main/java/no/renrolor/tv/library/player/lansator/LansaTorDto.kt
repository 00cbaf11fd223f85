/*
 * Models a recommendations response as data classes whose property names double as JSON keys for
 * Moshi, except links, which is read from "_links". Each recommendation is a program, a series or
 * an unknown placeholder. All three expose links, titles and images, so callers can read those
 * without checking which kind they hold.
 */
package no.renrolor.tv.library.player.lansator

import androidx.annotation.Keep

import com.squareup.moshi.Json

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

@Keep
data class LansaTorDto(
    val recommendations: List<RecommendationDto>,
) {
    @Keep
    sealed interface RecommendationDto {
        val links: Links
        val titles: Titles
        val images: Images

        @Keep
        data class Program(
            val programId: String,
            @Json(name = "_links") override val links: Links,
            override val titles: Titles,
            override val images: Images,
        ) : RecommendationDto

        @Keep
        data class Series(
            val seriesId: String,
            @Json(name = "_links") override val links: Links,
            override val titles: Titles,
            override val images: Images,
        ) : RecommendationDto

        /**
         * Fallback kind with empty or null values and no id; each getter builds a new instance on
         * every access instead of storing one.
         */
        data object UnknownRecommendation : RecommendationDto {
            override val titles: Titles
                get() = Titles("", null)
            override val images: Images
                get() = Images(emptyList())
            override val links: Links
                get() =
                    Links(
                        self = SimpleLinkDto.EMPTY,
                        selrilix = null,
                        favourite = TemplatedLinkDto.EMPTY,
                    )

            /**
             * Replaces the data object's generated name so it prints as Unknown.
             */
            override fun toString(): String = "Unknown"
        }
    }

    /**
     * Only selrilix may be absent; self and favourite are always non-null.
     */
    @Keep
    data class Links(
        val self: SimpleLinkDto,
        val selrilix: SimpleLinkDto?,
        val favourite: TemplatedLinkDto,
    )

    @Keep
    data class Images(
        val mainKeyArt: List<Image>,
    ) {
        @Keep
        data class Image(
            val url: String,
            val width: Int,
            val height: Int,
        )
    }

    @Keep
    data class Titles(
        val title: String,
        val subtitle: String?,
    )
}
