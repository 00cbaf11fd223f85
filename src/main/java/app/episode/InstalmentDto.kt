/*
 * Models one instalment of a series and gives it explicit kotlinx.serialization serializers that
 * write it to an encoded structure and read it back. InstalmentSerializer handles nineteen
 * elements in one fixed index order. Its descriptor, its serialize and deserialize methods, its
 * childSerializers() and the companion's childSerializers array all share that order, so adding,
 * removing or reordering a field means changing all five together. The nested "_links" object goes
 * through InstalmentLinksSerializer in the same way, with seven elements. The data class also
 * exposes its fields under the ContentItem and LinkSet names, and the suppression lets the
 * serializers call library members marked internal, such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.episode

import app.series.links.LinkSet
import kotlinx.serialization.builtins.ListSerializer
import kotlin.time.Duration
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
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
 * The with argument makes formats use InstalmentSerializer below instead of deriving a serializer
 * from the constructor. That serializer's descriptor leaves out progress, so progress is never
 * written and is null after every decode.
 */
@Serializable(with = InstalmentDto.InstalmentSerializer::class)
data class InstalmentDto(
    override val id: String,
    val prfId: String,
    override val ageRestriction: AgeRestriction,
    override val availability: AvailabilityDto,
    val contributors: List<ContributorDto>,
    val duration: Duration,
    val durationInSeconds: Int,
    val durationDisplayValue: String,
    val image: List<ImageDto>,
    val releaseDateOnDemand: Instant?,
    val legalAge: LegalAge,
    val originalTitle: String? = null,
    val productionYear: Int? = null,
    override val titles: TitlesDto,
    val details: DetailsDto,
    val usageRights: UsageRightsDto,
    val badge: BadgeDto? = null,
    val firstTransmissionDateDisplayValue: String,
    @SerialName("_links")
    override val links: Links,
    override val progress: ProgressDto? = null,
) : ContentItem {
    /**
     * These ContentItem members only rename stored fields: images reads image, slug reads prfId,
     * status reads legalAge, metadata reads badge and durationText reads durationDisplayValue.
     */
    override val images: List<ImageDto> get() {
        return image
    }

    override val slug: String get() {
        return prfId
    }

    override val status: LegalAge get() {
        return legalAge
    }

    override val metadata: BadgeDto? get() {
        return badge
    }

    override val durationText: String get() {
        return durationDisplayValue
    }

    /**
     * Returns a copy with only progress replaced. Decoding always sets progress to null, so a
     * non-null progress is attached here or through the constructor or copy.
     */
    override fun withProgress(dto: ProgressDto?): ContentItem {
        return copy(progress = dto)
    }

    companion object {
        /**
         * Holds one slot per descriptor element, indexes 0 to 18, and only slots 2, 4 and 8 are
         * filled. The serializer methods read those three slots by index and cast them to Lazy, so
         * they must stay non-null lazies. PUBLICATION mode may build a serializer more than once
         * under concurrent first reads, but every reader sees one stored value. The unchecked
         * casts let serializers for different types share one array.
         */
        private val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf<Lazy<KSerializer<Any>>?>(
            null,
            null,
            lazy(
                LazyThreadSafetyMode.PUBLICATION,
                { AgeRestriction.serializer() as KSerializer<Any> }
            ),
            null,
            lazy(
                LazyThreadSafetyMode.PUBLICATION,
                { ListSerializer(ContributorDto.serializer()) as KSerializer<Any> }
            ),
            null,
            null,
            null,
            lazy(
                LazyThreadSafetyMode.PUBLICATION,
                { ListSerializer(ImageDto.serializer()) as KSerializer<Any> }
            ),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Implementing GeneratedSerializer adds childSerializers() beside serialize and deserialize,
     * and formats may query it for per-element serializers in descriptor order.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    @Serializer(forClass = InstalmentDto::class)
    object InstalmentSerializer : GeneratedSerializer<InstalmentDto> {

        /**
         * Element names here are the keys in the encoded form, and their order fixes the indexes
         * that serialize and deserialize use. The true flag marks originalTitle, productionYear
         * and badge as optional, matching their null defaults. The count 19 must equal the number
         * of addElement calls.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.series.episode.InstalmentDto", InstalmentSerializer, 19).apply {
                addElement("id", false)
                addElement("prfId", false)
                addElement("ageRestriction", false)
                addElement("availability", false)
                addElement("contributors", false)
                addElement("duration", false)
                addElement("durationInSeconds", false)
                addElement("durationDisplayValue", false)
                addElement("image", false)
                addElement("releaseDateOnDemand", false)
                addElement("legalAge", false)
                addElement("originalTitle", true)
                addElement("productionYear", true)
                addElement("titles", false)
                addElement("details", false)
                addElement("usageRights", false)
                addElement("badge", true)
                addElement("firstTransmissionDateDisplayValue", false)
                addElement("_links", false)
            }

        /**
         * Writes each element under its descriptor index. Required elements are always written,
         * including releaseDateOnDemand when it is null, while the three optional ones may be
         * skipped.
         */
        override fun serialize(
            encoder: Encoder,
            value: InstalmentDto
        ) {
            val serialDesc = descriptor
            // Every element write goes through the returned output rather than the encoder, and
            // the structure is closed by the endStructure call at the end of this method.
            val output = encoder.beginStructure(serialDesc)
            val childSerializers = childSerializers
            output.encodeStringElement(serialDesc, 0, value.id)
            output.encodeStringElement(serialDesc, 1, value.prfId)
            // Slots 2, 4 and 8 come from the companion's lazy array. Reading .value builds the
            // serializer on first use and reuses it after that.
            output.encodeSerializableElement(serialDesc, 2, (childSerializers[2] as Lazy<KSerializer<Any?>>).value, value.ageRestriction)
            output.encodeSerializableElement(serialDesc, 3, AvailabilityDto.serializer(), value.availability)
            output.encodeSerializableElement(serialDesc, 4, (childSerializers[4] as Lazy<KSerializer<Any?>>).value, value.contributors)
            output.encodeSerializableElement(serialDesc, 5, Duration.serializer(), value.duration)
            output.encodeIntElement(serialDesc, 6, value.durationInSeconds)
            output.encodeStringElement(serialDesc, 7, value.durationDisplayValue)
            output.encodeSerializableElement(serialDesc, 8, (childSerializers[8] as Lazy<KSerializer<Any?>>).value, value.image)
            // InstantIso8601Serializer writes the Instant as an ISO-8601 string. The nullable call
            // writes an explicit null when there is no date, so the element is still present.
            output.encodeNullableSerializableElement(serialDesc, 9, InstantIso8601Serializer, value.releaseDateOnDemand)
            output.encodeSerializableElement(serialDesc, 10, LegalAge.Serializer, value.legalAge)
            // A null optional is skipped unless the format asks for defaults to be encoded. For
            // example, with originalTitle = null and defaults off the key is left out, while
            // originalTitle = "Title" is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || value.originalTitle != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.originalTitle)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || value.productionYear != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, Int.serializer(), value.productionYear)
            }
            output.encodeSerializableElement(serialDesc, 13, TitlesDto.serializer(), value.titles)
            output.encodeSerializableElement(serialDesc, 14, DetailsDto.Serializer, value.details)
            output.encodeSerializableElement(serialDesc, 15, UsageRightsDto.serializer(), value.usageRights)
            if (output.shouldEncodeElementDefault(serialDesc, 16) || value.badge != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, BadgeDto.serializer(), value.badge)
            }
            output.encodeStringElement(serialDesc, 17, value.firstTransmissionDateDisplayValue)
            // The Links value goes through InstalmentLinksSerializer and lands under the "_links"
            // name held at index 18.
            output.encodeSerializableElement(serialDesc, 18, InstalmentDto.InstalmentLinksSerializer, value.links)
            output.endStructure(serialDesc)
        }

        /**
         * Reads elements in whatever order the decoder reports them and stores each one in a
         * local. It sets one bit in seen per index read, then checks the required bits and builds
         * the object. Progress is never read and is passed as null.
         */
        override fun deserialize(decoder: Decoder): InstalmentDto {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            val childSerializers = childSerializers
            // Bit n of seen records that index n was read, so index 5 sets 32 and index 17 sets
            // 131072.
            var seen = 0
            var id: String? = null
            var prfId: String? = null
            var ageRestriction: AgeRestriction? = null
            var availability: AvailabilityDto? = null
            var contributors: List<ContributorDto>? = null
            var duration: Duration? = null
            // Stays 0 until index 6 is read. Index 6 is required, so the mask check rejects input
            // without it instead of keeping this 0.
            var durationInSeconds = 0
            var durationDisplayValue: String? = null
            var image: List<ImageDto>? = null
            var releaseDateOnDemand: Instant? = null
            var legalAge: LegalAge? = null
            var originalTitle: String? = null
            var productionYear: Int? = null
            var titles: TitlesDto? = null
            var details: DetailsDto? = null
            var usageRights: UsageRightsDto? = null
            var badge: BadgeDto? = null
            var firstTransmissionDateDisplayValue: String? = null
            var links: Links? = null
            while (true) {
                // The value -1 ends the loop once no elements remain, and any other index outside
                // 0 to 18 raises UnknownFieldException.
                val index = input.decodeElementIndex(serialDesc)
                when (index) {
                    -1 -> break
                    0 -> {
                        seen = seen or 1
                        id = input.decodeStringElement(serialDesc, 0)
                    }

                    1 -> {
                        seen = seen or 2
                        prfId = input.decodeStringElement(serialDesc, 1)
                    }

                    2 -> {
                        seen = seen or 4
                        // The value decoded so far is passed back as the previous value, so if the
                        // same key appears twice the format receives the earlier result when
                        // decoding the later one.
                        ageRestriction = input.decodeSerializableElement(serialDesc, 2, (childSerializers[2] as Lazy<KSerializer<Any?>>).value, ageRestriction) as AgeRestriction
                    }

                    3 -> {
                        seen = seen or 8
                        availability = input.decodeSerializableElement(serialDesc, 3, AvailabilityDto.serializer(), availability)
                    }

                    4 -> {
                        seen = seen or 16
                        contributors = input.decodeSerializableElement(serialDesc, 4, (childSerializers[4] as Lazy<KSerializer<Any?>>).value, contributors) as List<ContributorDto>
                    }

                    5 -> {
                        seen = seen or 32
                        duration = input.decodeSerializableElement(serialDesc, 5, Duration.serializer(), duration)
                    }

                    6 -> {
                        seen = seen or 64
                        durationInSeconds = input.decodeIntElement(serialDesc, 6)
                    }

                    7 -> {
                        seen = seen or 128
                        durationDisplayValue = input.decodeStringElement(serialDesc, 7)
                    }

                    8 -> {
                        seen = seen or 256
                        image = input.decodeSerializableElement(serialDesc, 8, (childSerializers[8] as Lazy<KSerializer<Any?>>).value, image) as List<ImageDto>
                    }

                    9 -> {
                        seen = seen or 512
                        // Index 9 accepts a null value but is still required. The key must be
                        // present, so the mask includes bit 512.
                        releaseDateOnDemand = input.decodeNullableSerializableElement(serialDesc, 9, InstantIso8601Serializer, releaseDateOnDemand)
                    }

                    10 -> {
                        seen = seen or 1024
                        legalAge = input.decodeSerializableElement(serialDesc, 10, LegalAge.Serializer, legalAge)
                    }

                    11 -> {
                        seen = seen or 2048
                        originalTitle = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), originalTitle)
                    }

                    12 -> {
                        seen = seen or 4096
                        productionYear = input.decodeNullableSerializableElement(serialDesc, 12, Int.serializer(), productionYear)
                    }

                    13 -> {
                        seen = seen or 8192
                        titles = input.decodeSerializableElement(serialDesc, 13, TitlesDto.serializer(), titles)
                    }

                    14 -> {
                        seen = seen or 16384
                        details = input.decodeSerializableElement(serialDesc, 14, DetailsDto.Serializer, details)
                    }

                    15 -> {
                        seen = seen or 32768
                        usageRights = input.decodeSerializableElement(serialDesc, 15, UsageRightsDto.serializer(), usageRights)
                    }

                    16 -> {
                        seen = seen or 65536
                        badge = input.decodeNullableSerializableElement(serialDesc, 16, BadgeDto.serializer(), badge)
                    }

                    17 -> {
                        seen = seen or 131072
                        firstTransmissionDateDisplayValue = input.decodeStringElement(serialDesc, 17)
                    }

                    18 -> {
                        seen = seen or 262144
                        links = input.decodeSerializableElement(serialDesc, 18, InstalmentDto.InstalmentLinksSerializer, links)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure runs before the required-field check, so the structure is closed before
            // any missing element is reported.
            input.endStructure(serialDesc)
            // Every element except originalTitle, productionYear and badge is required
            if (452607 != (seen and 452607)) {
                // The mask is 524287, all nineteen bits, minus 2048, 4096 and 65536 for the three
                // optional indexes. For example, input lacking "titles" leaves bit 13 (8192)
                // clear, so seen and 452607 yields 444415. That differs from 452607, and the
                // exception then names the missing elements through the descriptor.
                throwMissingFieldException(seen, 452607, serialDesc)
            }
            // The !! calls rely on the mask check, because each required local was assigned when
            // its bit was set. Absent optional elements pass through as null, and the final null
            // fills progress.
            return InstalmentDto(
                id!!,
                prfId!!,
                ageRestriction!!,
                availability!!,
                contributors!!,
                duration!!,
                durationInSeconds,
                durationDisplayValue!!,
                image!!,
                releaseDateOnDemand,
                legalAge!!,
                originalTitle,
                productionYear,
                titles!!,
                details!!,
                usageRights!!,
                badge,
                firstTransmissionDateDisplayValue!!,
                links!!,
                null
            )
        }

        /**
         * Lists one serializer per element in descriptor order, with nullable elements wrapped in
         * nullable. The entries must stay in step with the serializers used in serialize and
         * deserialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val childSerializers = childSerializers
            return arrayOf<KSerializer<*>>(
                String.serializer(),
                String.serializer(),
                (childSerializers[2] as Lazy<KSerializer<Any?>>).value,
                AvailabilityDto.serializer(),
                (childSerializers[4] as Lazy<KSerializer<Any?>>).value,
                Duration.serializer(),
                Int.serializer(),
                String.serializer(),
                (childSerializers[8] as Lazy<KSerializer<Any?>>).value,
                InstantIso8601Serializer.nullable,
                LegalAge.Serializer,
                String.serializer().nullable,
                Int.serializer().nullable,
                TitlesDto.serializer(),
                DetailsDto.Serializer,
                UsageRightsDto.serializer(),
                BadgeDto.serializer().nullable,
                String.serializer(),
                InstalmentDto.InstalmentLinksSerializer
            )
        }
    }

    /**
     * Holds the links of one instalment. selrilix has no SerialName, so its key is the property
     * name, which matches the name at descriptor index 5.
     */
    @Serializable(with = InstalmentDto.InstalmentLinksSerializer::class)
    data class Links(
        @SerialName("self")
        override val self: SimpleLinkDto,
        @SerialName("playbackmetadata")
        val playbackmetadata: SimpleLinkDto,
        @SerialName("playback")
        val playback: SimpleLinkDto,
        @SerialName("recommendations")
        val recommendations: TemplatedLinkDto,
        @SerialName("share")
        val share: TemplatedLinkDto,
        val selrilix: SimpleLinkDto,
        @SerialName("season")
        val season: TitledHalLinkDto
    ) : LinkSet {
        /**
         * LinkSet members map onto specific links: next returns the playbackmetadata link, and
         * titledLink returns season. The interface type allows null there, but season is non-null
         * here.
         */
        override val next: SimpleLinkDto get() {
            return playbackmetadata
        }

        override val titledLink: TitledHalLinkDto? get() {
            return season
        }
    }

    /**
     * Declared internal, so outside this module it is reached only through the serializer binding
     * on Links rather than by name.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    @Serializer(forClass = InstalmentDto.Links::class)
    internal object InstalmentLinksSerializer : GeneratedSerializer<InstalmentDto.Links> {

        /**
         * Seven elements, all required. Their names are the keys read from and written to the
         * "_links" object.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.series.episode.InstalmentDto.Links", InstalmentLinksSerializer, 7).apply {
                addElement("self", false)
                addElement("playbackmetadata", false)
                addElement("playback", false)
                addElement("recommendations", false)
                addElement("share", false)
                addElement("selrilix", false)
                addElement("season", false)
            }

        /**
         * Writes all seven links in descriptor order with no optional skips, because none of the
         * elements is marked optional.
         */
        override fun serialize(
            encoder: Encoder,
            value: InstalmentDto.Links
        ) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            output.encodeSerializableElement(serialDesc, 0, SimpleLinkDto.serializer(), value.self)
            output.encodeSerializableElement(serialDesc, 1, SimpleLinkDto.serializer(), value.playbackmetadata)
            output.encodeSerializableElement(serialDesc, 2, SimpleLinkDto.serializer(), value.playback)
            output.encodeSerializableElement(serialDesc, 3, TemplatedLinkDto.serializer(), value.recommendations)
            output.encodeSerializableElement(serialDesc, 4, TemplatedLinkDto.serializer(), value.share)
            output.encodeSerializableElement(serialDesc, 5, SimpleLinkDto.serializer(), value.selrilix)
            output.encodeSerializableElement(serialDesc, 6, TitledHalLinkDto.serializer(), value.season)
            output.endStructure(serialDesc)
        }

        /**
         * Uses the same bit-per-index scheme as InstalmentSerializer.deserialize: index n sets bit
         * 2^n, so selrilix at index 5 sets 32.
         */
        override fun deserialize(decoder: Decoder): InstalmentDto.Links {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            var seen = 0
            var self: SimpleLinkDto? = null
            var playbackmetadata: SimpleLinkDto? = null
            var playback: SimpleLinkDto? = null
            var recommendations: TemplatedLinkDto? = null
            var share: TemplatedLinkDto? = null
            var selrilix: SimpleLinkDto? = null
            var season: TitledHalLinkDto? = null
            while (true) {
                // The value -1 ends the loop, and any other index outside 0 to 6 raises
                // UnknownFieldException.
                val index = input.decodeElementIndex(serialDesc)
                when (index) {
                    -1 -> break
                    0 -> {
                        seen = seen or 1
                        self = input.decodeSerializableElement(serialDesc, 0, SimpleLinkDto.serializer(), self)
                    }

                    1 -> {
                        seen = seen or 2
                        playbackmetadata = input.decodeSerializableElement(serialDesc, 1, SimpleLinkDto.serializer(), playbackmetadata)
                    }

                    2 -> {
                        seen = seen or 4
                        playback = input.decodeSerializableElement(serialDesc, 2, SimpleLinkDto.serializer(), playback)
                    }

                    3 -> {
                        seen = seen or 8
                        recommendations = input.decodeSerializableElement(serialDesc, 3, TemplatedLinkDto.serializer(), recommendations)
                    }

                    4 -> {
                        seen = seen or 16
                        share = input.decodeSerializableElement(serialDesc, 4, TemplatedLinkDto.serializer(), share)
                    }

                    5 -> {
                        seen = seen or 32
                        selrilix = input.decodeSerializableElement(serialDesc, 5, SimpleLinkDto.serializer(), selrilix)
                    }

                    6 -> {
                        seen = seen or 64
                        season = input.decodeSerializableElement(serialDesc, 6, TitledHalLinkDto.serializer(), season)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(serialDesc)
            // All seven links are required
            if (127 != (seen and 127)) {
                // Example: without "selrilix" seen is 127 minus 32, which is 95. Since 95 differs
                // from 127, the exception reports the missing element.
                throwMissingFieldException(seen, 127, serialDesc)
            }
            // Arguments follow the constructor order, which matches descriptor indexes 0 to 6.
            // Every link was required by the mask, so none of the !! calls is reached with null.
            return InstalmentDto.Links(
                self!!, playbackmetadata!!, playback!!, recommendations!!, share!!, selrilix!!, season!!
            )
        }

        /**
         * Returns the same per-index serializers that serialize and deserialize use. None is
         * wrapped in nullable, because no link may be null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(SimpleLinkDto.serializer(), SimpleLinkDto.serializer(), SimpleLinkDto.serializer(), TemplatedLinkDto.serializer(), TemplatedLinkDto.serializer(), SimpleLinkDto.serializer(), TitledHalLinkDto.serializer())
        }
    }
}
