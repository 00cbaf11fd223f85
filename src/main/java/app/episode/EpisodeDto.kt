/*
 * Defines a serializable episode record whose wire-named fields back the shared ContentItem
 * properties through read-only getters, plus a nested set of links. The progress value is left out
 * of serialization and is set afterwards through withProgress, which returns a new copy.
 */
package app.episode

import kotlinx.datetime.Instant
import app.series.links.LinkSet
import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.ProgressDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityDto
import series.model.AgeRestriction
import series.model.BadgeDto
import series.model.ContributorDto
import series.model.DetailsDto
import series.model.LegalAge
import series.model.TitlesDto
import series.model.UsageRightsDto

/**
 * The explicit serial names fix the serialized type names whatever the Kotlin package is. The
 * badge default of null lets a payload omit that key. Progress must have a default because it is
 * Transient.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.episode.EpisodeDto")
data class EpisodeDto(
    override val id: String,
    val prfId: String,
    override val ageRestriction: AgeRestriction,
    override val availability: AvailabilityDto,
    val contributors: List<@Serializable(with = ContributorDto.Serializer::class) ContributorDto>,
    val duration: Duration,
    val durationDisplayValue: String,
    val durationInSeconds: Int,
    val image: List<ImageDto>,
    val releaseDateOnDemand: Instant?,
    @Serializable(with = LegalAge.Serializer::class)
    val legalAge: LegalAge,
    val originalTitle: String?,
    val productionYear: Int?,
    override val titles: TitlesDto,
    @Serializable(with = DetailsDto.Serializer::class)
    val details: DetailsDto,
    val usageRights: UsageRightsDto,
    val badge: BadgeDto? = null,
    val sequenceNumber: Int?,
    @SerialName("_links")
    override val links: Links,
    // Attached locally; not part of the serialized form.
    @Transient
    override val progress: ProgressDto? = null
) : ContentItem {

    override val images: List<ImageDto>
        get() = this.image

    /**
     * The slug is taken from prfId, not from id.
     */
    override val slug: String
        get() = this.prfId

    /**
     * The status is the legal age value, decoded with its own serializer.
     */
    override val status: LegalAge
        get() = this.legalAge

    override val metadata: BadgeDto?
        get() = this.badge

    override val durationText: String
        get() = this.durationDisplayValue

    /**
     * Uses the data class copy, so every other field carries over and the receiver stays
     * unchanged. Passing null clears any earlier progress.
     */
    override fun withProgress(progress: ProgressDto?): ContentItem {
        return this.copy(progress = progress)
    }

    /**
     * Every link is a required key, so decoding fails if any one of the six is missing.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.episode.EpisodeDto.Links")
    data class Links(
        override val self: SimpleLinkDto,
        val playbackmetadata: SimpleLinkDto,
        val playback: SimpleLinkDto,
        val recommendations: TemplatedLinkDto,
        val share: TemplatedLinkDto,
        val selrilix: SimpleLinkDto
    ) : LinkSet {

        /**
         * The next link points at the playback metadata link, not at the playback link.
         */
        override val next: SimpleLinkDto
            get() = this.playbackmetadata

        /**
         * An episode never supplies a titled link.
         */
        override val titledLink: TitledHalLinkDto?
            get() = null
    }
}
