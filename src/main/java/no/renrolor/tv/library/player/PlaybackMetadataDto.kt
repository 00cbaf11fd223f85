/*
 * Describes, as a tree of Kotlin data classes bound to JSON through Moshi, the playback metadata
 * for a single item: whether and how it plays, its availability windows, age rating, preplay info,
 * in-playback interaction points and HAL links. Moshi maps JSON keys to constructor parameters by
 * name, and @Json renames the underscore keys "_links" and "_embedded". @Keep stops R8/ProGuard
 * from removing or renaming these classes. Most properties are nullable, so readers must
 * null-check each level. The only logic is the nextLinks getter and WebImage.toImage.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep
import app.common.ImageSelector
import java.time.OffsetDateTime
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

/**
 * Root of the tree; id and links are the only non-nullable properties, and playable and
 * nonPlayable are separate optional blocks that callers inspect alongside playability.
 */
@Keep
data class PlaybackMetadataDto(
        val id: String,
        val playability: String?,
        val playable: Playable?,
        val nonPlayable: NonPlayable?,
        val streamingMode: String?,
        val duration: String?,
        val availability: Availability?,
        val legalAge: LegalAge?,
        val preplay: Preplay?,
        val displayAspectRatio: String?,
        val interactionPoints: InteractionPoints?,
        val sourceMedium: String?,
        val categories: Categories?,
        @Json(name = "_links")
        val links: Links,
        @Json(name = "_embedded")
        val embedded: Embedded?
) {
        /**
         * nextLinks arrives from JSON as a flat list stored privately, and callers read it only
         * through the computed nextLinks property.
         */
        @Keep
        data class Links(
                val self: SimpleLinkDto,
                val manifests: List<NamedHalLinkDto>?,
                val next: SimpleLinkDto?,
                @Json(name = "nextLinks")
                private val nextLinksAsList: List<NamedHalLinkDto>?,
                val series: SimpleLinkDto?,
                val nonPlayablePosterLinks: List<NonPlayablePosterLink>?,
                val progress: TemplatedLinkDto?,
                val epgBuffer: SimpleLinkDto?,
                val recommendNext: SimpleLinkDto?
        ){
                // Picks the named links out of the raw list; null unless both metadata and program are present.
                val nextLinks:NextLinks? get() {
                        // Rebuilt on every access with no caching, and a missing list yields null.
                        // Because find returns the first match, the first entry wins when a name
                        // repeats. For example, [program, metadata] gives NextLinks(metadata,
                        // program, null), while [metadata, series] gives null.
                        return nextLinksAsList?.let {
                                val  metadata = it.find { it?.name == "metadata" }
                                val  program  = it.find { it?.name == "program" }
                                val  series   = it.find { it?.name == "series" }
                                if (metadata != null && program != null)
                                        NextLinks(metadata, program, series)
                                else
                                        null
                        }
                }
        }

        /**
         * Holds full Manifest objects with id and availabilityLabel, whereas Links.manifests
         * carries only named links.
         */
        @Keep
        data class Embedded(
                val manifests: List<Manifest>?
        )

        /**
         * Built only by Links.nextLinks, which guarantees metadata and program are non-null;
         * series may still be absent.
         */
        @Keep
        data class NextLinks(
                val metadata: NamedHalLinkDto,
                val program: NamedHalLinkDto,
                val series: NamedHalLinkDto?
        )

        @Keep
        data class Manifest(
                val id: String,
                val availabilityLabel: String,
                @Json(name = "_links")
                val links: ManifestLinks
        ) {
                @Keep
                data class ManifestLinks(
                        val self: NamedHalLinkDto
                )
        }

        @Keep
        data class NonPlayablePosterLink(
                val href: String,
                val title: String
        )

        /**
         * On-demand rights and live transmission come in separate optional blocks, so an item may
         * carry either, both or neither.
         */
        @Keep
        data class Availability(
                val information: String?,
                val isGeoBlocked: Boolean?,
                val onDemand: OnDemand?,
                val live: Live?,
                val externalEmbeddingAllowed: Boolean?
        )

        @Keep
        data class OnDemand(
                val from: String?,
                val to: String?,
                val hasRightsNow: Boolean?
        )

        /**
         * Moshi has no built-in adapter for OffsetDateTime, so decoding transmissionInterval
         * relies on one being registered with the Moshi instance; OnDemand keeps its from and to
         * as plain strings instead.
         */
        @Keep
        data class Live(
                val type: String,
                val isOngoing: Boolean,
                val transmissionInterval: TransmissionInterval?
        ) {
                @Keep
                data class TransmissionInterval(
                        val from: OffsetDateTime?,
                        val to: OffsetDateTime?
                )
        }

        @Keep
        data class Playable(
                val resolve: String?
        )

        /**
         * messageType and endUserMessage are non-nullable, so any nonPlayable block must supply
         * text to show the user.
         */
        @Keep
        data class NonPlayable(
                val reason: String?,
                val messageType: String,
                val endUserMessage: String,
                val endUserMessageSupplement: String?,
                val userAction: UserAction?
        ) {
                @Keep
                data class UserAction(
                        val action: NonPlayableUserActionType,
                        val label: String
                )


                /**
                 * With Moshi's standard enum adapter, a wire value other than the three recognised
                 * names fails the decode instead of mapping to UNKNOWN.
                 */
                @Keep
                enum class NonPlayableUserActionType {
                        /**
                         * The Json names give the wire values for these constants; UNKNOWN has
                         * none, so it matches only the literal name UNKNOWN.
                         */
                        @Json(name = "claimResidency")
                        CLAIM_RESIDENCY,

                        @Json(name = "loginAndClaimResidency")
                        LOGIN_AND_CLAIM_RESIDENCY,

                        UNKNOWN,
                }
        }

        @Keep
        data class Images(
                val images: List<WebImage>?
        )

        /**
         * Shared by preplay posters (through Images) and index point thumbnails, so both reach
         * ImageSelector through toImage.
         */
        @Keep
        data class WebImage(
                val url: String,
                val pixelWidth: Int
        ) {
                /**
                 * Passes url and pixelWidth unchanged to ImageSelector.Image.
                 */
                fun toImage() = ImageSelector.Image(url, pixelWidth)
        }

        /**
         * LegalAge, Body and Rating are all nullable, so reaching a display age takes a safe call
         * at each level, as in legalAge?.body?.rating?.displayAge.
         */
        @Keep
        data class LegalAge(
                val legalReference: String?,
                val body: Body?,
        )

        @Keep
        data class Body(
                val rating: Rating?,
                val status: String?
        )

        @Keep
        data class Rating(
                val code: String?,
                val displayValue: String?,
                val displayAge: String?
        )

        /**
         * description and titles are plain text, while each index point keeps its startPoint as an
         * unparsed string.
         */
        @Keep
        data class Preplay(
                val titles: Titles?,
                val description: String?,
                val poster: Images?,
                val indexPoints: List<IndexPoint>?
        )

        @Keep
        data class Titles(
                val title: String?,
                val subtitle: String?
        )

        @Keep
        data class IndexPoint(
                val title: String?,
                val startPoint: String?,
                val thumbnails: List<WebImage>?
        )

        /**
         * Groups the three kinds of playback-time markers; each kind is optional and carries Float
         * times.
         */
        @Keep
        data class InteractionPoints(
                val seekToPoints: List<SeekToPoint>?,
                val nextUpPoint: NextUpPoint?,
                val recommendNextPoint: RecommendNextPoint?
        )
        @Keep
        data class RecommendNextPoint(
                val startTime: Float,
        )

        /**
         * startTime is a Float but countDownDuration is an Int; source is a required string.
         */
        @Keep
        data class NextUpPoint (
                val startTime: Float,
                val countDownDuration: Int,
                val source: String,
        )


        /**
         * startTime and endTime bound the window in which the point applies, and seekToTime is the
         * separate position to jump to; autoSkipInBingeMode is a per-point flag.
         */
        @Keep
        data class SeekToPoint(
                val startTime: Float,
                val endTime: Float,
                val seekToTime: Float,
                val displayValue: String,
                val label: String,
                val autoSkipInBingeMode: Boolean,
                )

        /**
         * mainCategory is required once categories is present, and it exposes only
         * urlFriendlyName.
         */
        @Keep
        data class Categories (
              val mainCategory:MainCategory
        )
        {
                @Keep
                data class MainCategory(
                        val urlFriendlyName:String
                        )
        }
}
