/*
 * Declares the sealed contract for content entries: an id, slug, titles, images, availability, age
 * restriction, status, links, a duration text and an optional badge and progress, with
 * withProgress returning a ContentItem for a given progress.
 */
package app.episode

import app.series.links.LinkSet
import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.ProgressDto
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityDto
import series.model.AgeRestriction
import series.model.BadgeDto
import series.model.LegalAge
import series.model.TitlesDto

public sealed interface ContentItem {
  public val id: String

  public val titles: TitlesDto

  public val metadata: BadgeDto?

  public val images: List<ImageDto>

  public val availability: AvailabilityDto

  public val ageRestriction: AgeRestriction

  public val slug: String

  public val durationText: String

  public val status: LegalAge

  public val links: LinkSet

  public val progress: ProgressDto?

  public fun withProgress(progress: ProgressDto?): ContentItem
}
