/*
 * Data classes describing one episode as parsed from a JSON payload, with nested types for HAL
 * links, usage rights, age ratings, analytics dimensions and contributors. Moshi maps JSON keys to
 * properties by name, and @Json renames "_links", "_embedded" and "playbackmetadata". @Keep stops
 * code shrinking from removing or renaming the members this mapping relies on.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep
import java.time.Duration
import java.time.OffsetDateTime
import lu.ProgramIdentifier
import no.renrolor.tv.core.common.BasicHalLinkDto
import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.ProgressDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import no.renrolor.tv.core.common.TitlesDto
import no.renrolor.tv.library.series.data.network.model.common.AgeRestrictionResponse
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityDto
import com.squareup.moshi.Json

/**
 * Non-null properties without defaults must be present in the payload or parsing fails. Moshi has
 * no built-in adapter for Duration or OffsetDateTime, so the Moshi instance used must have them
 * registered. Only progress is a var, so it can be filled in after parsing.
 */
@Keep
data class EpisodeDto(
    @Json(name = "_links")
    val links: InstalmentHalLinksDto,
    val id: String,
    val prfId: String,
    val titles: TitlesDto,
    val details: DetailsDto,
    val image: List<ImageDto>,
    val duration: Duration,
    val durationInSeconds: Int,
    val usageRights: UsageRightsDto,
    val badge: Badge?,
    val availability: AvailabilityDto,
    val ageRestriction: AgeRestrictionResponse,
    val legalAge: LegalAgeDto,
    val contributors: List<RoleDto>,
    val firstTransmissionDateDisplayValue: String?,
    val originalTitle: String?,
    val productionYear: Int?,
    @Json(name = "_embedded")
    val embedded: PageViewsGaEmbeddedDto,
    var progress: ProgressDto?

) {
    /**
     * Both text forms are required; accessibilityValue is kept separate from displayValue.
     */
    @Keep
    data class DetailsDto(val displayValue: String, val accessibilityValue: String)

    /**
     * Playback metadata, recommendations and self links are required, while share and season may
     * be missing.
     */
    @Keep
    data class InstalmentHalLinksDto(
        @Json(name = "playbackmetadata")
    val playbackMetadata: SimpleLinkDto,
    val recommendations: TemplatedLinkDto,
    val self: SimpleLinkDto,
        val share:  TemplatedLinkDto?,
        val season: TitledHalLinkDto?
    )

    @Keep
    data class UsageRightsDto(
        val from: UsageRightsDateDto,
        val to: UsageRightsDateDto,
        val geoBlock: GeoBlockDto,
        val offline: Boolean
    ) {
        /**
         * The date may be null, but displayValue is always required.
         */
        @Keep
        data class UsageRightsDateDto(val date: OffsetDateTime?, val displayValue: String)

        @Keep
        data class GeoBlockDto(
            val isGeoBlocked: Boolean,
            val displayValue: String
        )
    }

    /**
     * Wraps the analytics block that sits under "_embedded" in the payload.
     */
    @Keep
    data class PageViewsGaEmbeddedDto(val ga: GoogleAnalyticsDto) {
        @Keep
        data class GoogleAnalyticsDto(
            @Json(name = "_links")
    val links: BasicHalLinkDto,
    val dimension1: String,
    val dimension2: String,
    val dimension3: String,
    val dimension4: String,
    val dimension5: String,
    val dimension10: String,
    val dimension21: String,
    val dimension22: String,
    val dimension23: String,
    val dimension25: String,
    val dimension26: String
        )
    }

    @Keep
    data class RoleDto(val name: String, val role: String)

    /**
     * Builds a new ProgramIdentifier from id and prfId on every read, so it always reflects the
     * current values.
     */
    val programIdentifyer: ProgramIdentifier
        get() = ProgramIdentifier(id, prfId)

    /**
     * The body, and the rating within it, may each be absent; a rating present without a code
     * still carries display text.
     */
    @Keep
    data class LegalAgeDto(val legalReference: String, val body: LegalAgeBodyDto?) {
        @Keep
        data class LegalAgeBodyDto(val status: String, val rating: LegalAgeRationDto?) {
            @Keep
            data class LegalAgeRationDto(val code: String?, val displayValue: String, val displayAge: String)
        }
    }

    @Keep
    data class Badge(val accessibilityValue: String, val type: String)
}
