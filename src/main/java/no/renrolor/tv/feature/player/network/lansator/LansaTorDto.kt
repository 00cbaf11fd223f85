/*
 * Models the recommendations response Moshi decodes. Each entry is a program or a series carrying
 * links, titles, images and an optional trailer, all exposed through the sealed interface so
 * callers need not check the subtype. Unknown supplies empty values for unmapped entry types.
 */
package no.renrolor.tv.feature.player.network.lansator

import com.squareup.moshi.Json
import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

@Keep
data class LansaTorDto(
  val recommendations: List<RecommendationDto>
) {
  @Keep
  sealed interface RecommendationDto {
    val links: Links
    val titles: Titles
    val images: Images
    val trailer: Trailer?

    @Keep
    data class Program(
      val programId: String,
      @Json(name = "_links")
      override val links: Links,
      override val titles: Titles,
      override val images: Images,
      override val trailer: Trailer?,
    ) : RecommendationDto

    /**
     * Same shape as Program, but identified by seriesId; both read links from the JSON key
     * "_links".
     */
    @Keep
    data class Series(
      val seriesId: String,
      @Json(name = "_links")
      override val links: Links,
      override val titles: Titles,
      override val images: Images,
      override val trailer: Trailer?,
    ) : RecommendationDto

    // Fallback for recommendation types the app does not know
    data object Unknown : RecommendationDto {
      /**
       * Each getter builds fresh empty values, so an Unknown entry has an empty title and no
       * images.
       */
      override val links: Links
        get() = Links(SimpleLinkDto.EMPTY, null, TemplatedLinkDto.EMPTY)
      override val titles: Titles
        get() = Titles("", null)
      override val images: Images
        get() = Images(emptyList())
      override val trailer: Trailer?
        get() = null
    }
  }

  /**
   * A trailer is referenced only by a program id.
   */
  @Keep
  data class Trailer(
    val programId: String,
  )

  @Keep
  data class Links(
    val self: SimpleLinkDto,
    val selrilix: SimpleLinkDto?,
    val favourite: TemplatedLinkDto,
  )

  @Keep
  data class Titles(
    val title: String,
    val subtitle: String?,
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
}
