/*
 * Models a sequential season read from JSON and serializes it through its own GeneratedSerializer.
 * Decoding runs through SequentialSeasonDtoSerializer.deserialize, which records each element it
 * reads as a bit in a seen mask and hands that mask to the ten-argument constructor, which rejects
 * a missing required element. The nested Embedded type holds the episode list under "_embedded".
 * When no top-level "episodes" element is present, the season takes its episodes from there.
 * serialize writes "episodes" only when it differs from that embedded list, so both paths
 * round-trip. Child list serializers are built lazily in companion arrays indexed by element
 * position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package seasondto

import app.episode.EpisodeDto
import app.episode.InstalmentDto
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import no.renrolor.tv.core.common.ImageDto
import series.model.TitlesDto

/**
 * Serializer lookups for this class resolve to SequentialSeasonDtoSerializer below.
 */
@Serializable(with = SequentialSeasonDto.SequentialSeasonDtoSerializer::class)
class SequentialSeasonDto : ExtraMaterial {
    override val titles: TitlesDto
    val seasonType: String
    val image: List<ImageDto>
    override val backdropImages: List<ImageDto>
    override val embedded: Embedded

    /**
     * Holds either an explicit "episodes" element or, when that is absent, the embedded sections;
     * equals and hashCode never read this field directly.
     */
    val episodes: List<EpisodeDto>

    override val hasAvailableEpisodes: Boolean

    /**
     * Set to -1 by the seven-argument constructor, otherwise the decoded value.
     */
    val sequenceNumber: Int

    override val links: ExtraMaterial.Links

    /**
     * For direct construction, episodes is the very list held by embedded and sequenceNumber is
     * -1, so serializing such an object omits "episodes" unless the encoder writes defaults.
     */
    constructor(
        seasonType: String,
        titles: TitlesDto,
        image: List<ImageDto>,
        backdropImages: List<ImageDto>,
        hasAvailableEpisodes: Boolean,
        links: ExtraMaterial.Links,
        embedded: Embedded
    ) {
        this.seasonType = seasonType
        this.titles = titles
        this.image = image
        this.backdropImages = backdropImages
        this.hasAvailableEpisodes = hasAvailableEpisodes
        this.sequenceNumber = -1
        this.links = links
        this.embedded = embedded
        this.episodes = embedded.getSections()
    }

    /**
     * deserialize calls this constructor. In seen, bit n set means descriptor element n was read,
     * and each nullable parameter is null when its element was absent.
     */
    constructor(
        seen: Int,
        seasonType: String?,
        titles: TitlesDto?,
        image: List<ImageDto>?,
        backdropImages: List<ImageDto>?,
        hasAvailableEpisodes: Boolean,
        sequenceNumber: Int,
        links: ExtraMaterial.Links?,
        embedded: Embedded?,
        episodes: List<EpisodeDto>?
    ) {
        // All elements except "episodes" must have been read
        if (255 != (seen and 0xff)) {
            // 255 covers bits 0 to 7, the eight required elements. For example, a payload lacking
            // sequenceNumber (bit 32) gives seen 0xDF, so the check fails and the thrown exception
            // names the missing fields.
            throwMissingFieldException(seen, 255, SequentialSeasonDtoSerializer.descriptor)
        }
        // These !! hold once the mask check has passed, since every required nullable element was
        // then read.
        this.seasonType = seasonType!!
        this.titles = titles!!
        this.image = image!!
        this.backdropImages = backdropImages!!
        this.hasAvailableEpisodes = hasAvailableEpisodes
        this.sequenceNumber = sequenceNumber
        this.links = links!!
        this.embedded = embedded!!
        // Without an "episodes" element the embedded episodes are used
        if ((seen and 0x100) == 0) {
            // Bit 0x100 is element 8, the optional "episodes"; without it the season reuses the
            // embedded list object itself.
            this.episodes = this.embedded.getSections()
        } else {
            // An explicit "episodes" element wins over the embedded list even when the two differ.
            this.episodes = episodes!!
        }
    }

    /**
     * Compares the eight serialized fields other than episodes, so two seasons that differ only in
     * an explicit episodes list are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SequentialSeasonDto) return false
        if (this.seasonType != other.seasonType) return false
        if (this.titles != other.titles) return false
        if (this.image != other.image) return false
        if (this.backdropImages != other.backdropImages) return false
        if (this.hasAvailableEpisodes != other.hasAvailableEpisodes) return false
        if (this.sequenceNumber != other.sequenceNumber) return false
        if (this.links != other.links) return false
        if (this.embedded != other.embedded) return false
        return true
    }

    override
    /**
     * Folds the same eight fields as equals with multiplier 31; sequenceNumber is added as a plain
     * Int. The last term hashes embedded.episodes, which matches Embedded.hashCode, so objects
     * that are equal by equals get equal hashes.
     */
    fun hashCode(): Int = (
        31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * (
                                31 * (
                                    seasonType.hashCode()
                                    ) + this.titles.hashCode()
                            ) + this.image.hashCode()
                        ) + this.backdropImages.hashCode()
                    ) + this.hasAvailableEpisodes.hashCode()
                ) + this.sequenceNumber
            ) + this.links.hashCode()
        ) + this.embedded.episodes.hashCode()
        )

    override
    /**
     * Labels the backdrop list with its serial key backdropImage; episodes appears only through
     * embedded.
     */
    fun toString(): String =
        "SequentialSeasonDto(seasonType=$seasonType, titles=$titles, image=$image, backdropImage=$backdropImages, hasAvailableEpisodes=$hasAvailableEpisodes, sequenceNumber=$sequenceNumber, links=$links, embedded=$embedded)"

    companion object {
        /**
         * Holds one slot per descriptor index 0 to 8. Only the list elements 2, 3 and 8 have a
         * lazy serializer, and the other slots are null because those elements use fixed
         * serializers, so the !! reads below must stay on those three indexes. PUBLICATION lets
         * concurrent first reads race but keeps a single published value.
         */
        val lazyChildSerializers: Array<Lazy<Any>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageDto.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageDto.serializer()) },
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(EpisodeDto.serializer()) }
        )

        // serializer() returning SequentialSeasonDtoSerializer is generated from the @Serializable(with) annotation.
    }

    /**
     * Holds the content of the "_embedded" object, whose single element "episodes" is required.
     */
    @Serializable(with = Embedded.EmbeddedSerializer::class)
    class Embedded : ExtraMaterial.ExtraMaterialEmbedded {
        override val episodes: List<EpisodeDto>

        /**
         * This is the decoding constructor. Bit 1 of seen marks that "episodes" was read; if it is
         * clear, the missing-field exception is thrown before the !! is reached.
         */
        constructor(episodes: List<EpisodeDto>?, seen: Int) {
            // "episodes" is required when deserializing
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, EmbeddedSerializer.descriptor)
            }
            this.episodes = episodes!!
        }

        /**
         * Used for direct construction; nothing is checked.
         */
        constructor(episodes: List<EpisodeDto>) {
            this.episodes = episodes
        }

        /**
         * Returns the same list as episodes. The season falls back to it when no top-level
         * "episodes" element is given, and compares against it when deciding whether to write one.
         */
        fun getSections(): List<EpisodeDto> = this.episodes

        /**
         * This type carries no instalments, only sections.
         */
        override val instalments: List<InstalmentDto>? get() = null

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Embedded) return false
            if (this.episodes != other.episodes) return false
            return true
        }

        override
        fun hashCode(): Int = this.episodes.hashCode()

        override
        fun toString(): String = "Embedded(episodes=$episodes)"

        companion object {
            /**
             * Index 0 holds the lazily built episode list serializer shared by serialize,
             * deserialize and childSerializers.
             */
            val lazyChildSerializers: Array<Lazy<Any>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(EpisodeDto.serializer()) })

            // serializer() returning EmbeddedSerializer is generated from the @Serializable(with) annotation.
        }

        object EmbeddedSerializer : GeneratedSerializer<Embedded> {
            override
            val descriptor: SerialDescriptor

            init {
                // The descriptor has one element; its index 0 must match the index used in
                // serialize, deserialize and lazyChildSerializers.
                val el = PluginGeneratedSerialDescriptor(
                    "no.renrolor.tv.library.series.data.network.model.series.season.SequentialSeasonDto.Embedded",
                    this,
                    1
                )

                el.addElement("episodes", false)
                descriptor = el
            }

            override
            fun serialize(encoder: Encoder, value: Embedded) {
                val fd = descriptor

                val se = encoder.beginStructure(fd)

                // The cast to KSerializer<Any> lets the List<EpisodeDto> pass without generic
                // checks.
                se.encodeSerializableElement(fd, 0, Embedded.lazyChildSerializers[0].value as KSerializer<Any>, value.episodes)
                se.endStructure(fd)
            }

            override
            fun deserialize(decoder: Decoder): Embedded {
                val fd = descriptor

                val cd = decoder.beginStructure(fd)

                val serializers = Embedded.lazyChildSerializers
                var episodes: List<EpisodeDto>? = null
                var decoding = true
                var seen = 0

                while (decoding) {
                    // decodeElementIndex returns -1 when the object ends, which stops the loop.
                    val index = cd.decodeElementIndex(fd)

                    if (index != -1) {
                        if (index != 0) {
                            // Any element other than "episodes" is rejected with its index.
                            throw UnknownFieldException(index)
                        }
                        // A repeated "episodes" element replaces the earlier list, and seen stays
                        // 1.
                        episodes = cd.decodeSerializableElement(fd, 0, serializers[0].value as KSerializer<Any>, episodes) as List<EpisodeDto>
                        seen = 1
                        continue
                    }

                    decoding = false
                }

                cd.endStructure(fd)

                // For an empty object seen is still 0, so the constructor throws a missing-field
                // error.
                return Embedded(episodes, seen)
            }

            override
            /**
             * Lists the element serializers in descriptor order; here that is only episodes.
             */
            fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>((Embedded.lazyChildSerializers[0].value as KSerializer<*>))
        }
    }

    /**
     * Describes the season as a nine-element structure. The order of addElement calls fixes the
     * indexes, the seen bits and the lazyChildSerializers slots used throughout.
     */
    object SequentialSeasonDtoSerializer : GeneratedSerializer<SequentialSeasonDto> {
        override
        val descriptor: SerialDescriptor

        init {
            val el = PluginGeneratedSerialDescriptor(
                "no.renrolor.tv.library.series.data.network.model.series.season.SequentialSeasonDto",
                this,
                9
            )

            // Indexes 0 to 7 are required. The JSON keys differ from the property names for
            // backdropImage, _links and _embedded.
            el.addElement("seasonType", false)
            el.addElement("titles", false)
            el.addElement("image", false)
            el.addElement("backdropImage", false)
            el.addElement("hasAvailableEpisodes", false)
            el.addElement("sequenceNumber", false)
            el.addElement("_links", false)
            el.addElement("_embedded", false)
            // Index 8 is the only optional element, which is why the mask check uses 255 rather
            // than 511.
            el.addElement("episodes", true)
            descriptor = el
        }

        override
        fun serialize(encoder: Encoder, value: SequentialSeasonDto) {
            val fd = descriptor

            val se = encoder.beginStructure(fd)

            val serializers = SequentialSeasonDto.lazyChildSerializers
            se.encodeStringElement(fd, 0, value.seasonType)
            se.encodeSerializableElement(fd, 1, TitlesDto.serializer(), value.titles)
            se.encodeSerializableElement(fd, 2, serializers[2]!!.value as KSerializer<Any>, value.image)
            se.encodeSerializableElement(fd, 3, serializers[3]!!.value as KSerializer<Any>, value.backdropImages)
            se.encodeBooleanElement(fd, 4, value.hasAvailableEpisodes)
            se.encodeIntElement(fd, 5, value.sequenceNumber)
            se.encodeSerializableElement(fd, 6, ExtraMaterial.Links.serializer(), value.links)
            se.encodeSerializableElement(fd, 7, Embedded.EmbeddedSerializer, value.embedded)

            // episodes is written when the encoder asks for defaults or when it differs from the
            // embedded sections. For an object built by the seven-argument constructor the lists
            // are equal, so the element is left out, and decoding restores it from _embedded.
            if (se.shouldEncodeElementDefault(fd, 8) || value.episodes != value.embedded.getSections()) {
                se.encodeSerializableElement(fd, 8, serializers[8]!!.value as KSerializer<Any>, value.episodes)
            }

            se.endStructure(fd)
        }

        override
        /**
         * Reads elements in whatever order the input gives and sets bit 1 shl index for each one.
         * All validation is left to the constructor.
         */
        fun deserialize(decoder: Decoder): SequentialSeasonDto {
            val fd = descriptor

            val cd = decoder.beginStructure(fd)

            val serializers = SequentialSeasonDto.lazyChildSerializers
            var episodes: List<EpisodeDto>? = null
            var seasonType: String? = null
            var titles: TitlesDto? = null
            var image: List<ImageDto>? = null
            var backdropImages: List<ImageDto>? = null
            var links: ExtraMaterial.Links? = null
            var embedded: Embedded? = null
            var decoding = true
            // Bits 0 to 7 mark required elements and bit 8 the optional "episodes".
            var seen = 0
            // These placeholder values never reach an object, because if their elements are absent
            // the seen check throws first.
            var hasAvailableEpisodes = false
            var sequenceNumber = 0

            while (decoding) {
                val index = cd.decodeElementIndex(fd)

                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        // Each branch below sets the bit matching its index, so index 0 gives 1
                        // and index 7 gives 128.
                        seasonType = cd.decodeStringElement(fd, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        titles = cd.decodeSerializableElement(fd, 1, TitlesDto.serializer(), titles)
                        seen = seen or 2
                    }
                    2 -> {
                        image = cd.decodeSerializableElement(fd, 2, serializers[2]!!.value as KSerializer<Any>, image) as List<ImageDto>
                        seen = seen or 4
                    }
                    3 -> {
                        backdropImages = cd.decodeSerializableElement(fd, 3, serializers[3]!!.value as KSerializer<Any>, backdropImages) as List<ImageDto>
                        seen = seen or 8
                    }
                    4 -> {
                        hasAvailableEpisodes = cd.decodeBooleanElement(fd, 4)
                        seen = seen or 16
                    }
                    5 -> {
                        sequenceNumber = cd.decodeIntElement(fd, 5)
                        seen = seen or 32
                    }
                    6 -> {
                        links = cd.decodeSerializableElement(fd, 6, ExtraMaterial.Links.serializer(), links)
                        seen = seen or 64
                    }
                    7 -> {
                        embedded = cd.decodeSerializableElement(fd, 7, Embedded.EmbeddedSerializer, embedded)
                        seen = seen or 128
                    }
                    8 -> {
                        // Setting bit 256 tells the constructor to keep this list instead of the
                        // embedded one.
                        episodes = cd.decodeSerializableElement(fd, 8, serializers[8]!!.value as KSerializer<Any>, episodes) as List<EpisodeDto>
                        seen = seen or 256
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            cd.endStructure(fd)

            // Passes the raw decoded values; the constructor checks the mask and picks the episode
            // source.
            return SequentialSeasonDto(
                seen,
                seasonType,
                titles,
                image,
                backdropImages,
                hasAvailableEpisodes,
                sequenceNumber,
                links,
                embedded,
                episodes
            )
        }

        override
        /**
         * Lists the element serializers in descriptor order 0 to 8, mixing fixed serializers with
         * the lazy list serializers at slots 2, 3 and 8.
         */
        fun childSerializers(): Array<KSerializer<*>> =
            arrayOf<KSerializer<*>>(
                StringSerializer,
                TitlesDto.serializer(),
                SequentialSeasonDto.lazyChildSerializers[2]!!.value as KSerializer<*>,
                SequentialSeasonDto.lazyChildSerializers[3]!!.value as KSerializer<*>,
                BooleanSerializer,
                IntSerializer,
                ExtraMaterial.Links.serializer(),
                Embedded.EmbeddedSerializer,
                SequentialSeasonDto.lazyChildSerializers[8]!!.value as KSerializer<*>
            )
    }
}
