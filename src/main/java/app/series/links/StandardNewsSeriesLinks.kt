/*
 * Defines a data class holding eleven links and a hand-written kotlinx.serialization serializer
 * that converts it to and from a structured format, and exposes three of the links through the
 * TemplatedLinkSet accessors. The serializer's descriptor fixes the element names and their
 * indices 0 to 10. deserialize reads elements by index into local variables, then builds the
 * class. serialize writes the elements back in the same index order. Only extramaterial may be
 * absent; each other element must appear in the input, or decoding throws MissingFieldException.
 * The file-level suppression silences visibility errors for library members this code references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.series.links

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto

/**
 * Ten of the eleven properties have no default, so building an instance directly needs every
 * argument except extramaterial. The annotation makes every format use
 * StandardNewsSeriesLinksSerializer for this class instead of a plugin-generated serializer.
 */
@Serializable(with = StandardNewsSeriesLinks.StandardNewsSeriesLinksSerializer::class)
data class StandardNewsSeriesLinks(
    @SerialName("self")
    val self: SimpleLinkDto,
    @SerialName("extramaterial")
    val extramaterial: TitledHalLinkDto? = null,
    @SerialName("favourite")
    val favourite: TemplatedLinkDto,
    @SerialName("seasons")
    val seasons: List<TitledHalLinkDto>,
    @SerialName("share")
    val share: TemplatedLinkDto,
    @SerialName("selrilix")
    val selrilix: SimpleLinkDto,
    @SerialName("defaultHighlightedEpisode")
    val defaultHighlightedEpisode: NamedHalLinkDto,
    @SerialName("highlightedProgram")
    val highlightedProgram: TemplatedLinkDto,
    @SerialName("userData")
    val userData: TemplatedLinkDto,
    @SerialName("instalments")
    val instalments: SimpleLinkDto,
    @SerialName("defaultHighlightedSeason")
    val defaultHighlightedSeason: TitledHalLinkDto
) : TemplatedLinkSet {

    /**
     * Callers that hold this object as a TemplatedLinkSet see the favourite link as the previous
     * link. Together with the share and selrilix links below, these three overrides are what the
     * interface reads from this class.
     */
    override fun getPrevious(): TemplatedLinkDto = favourite
    /**
     * getSelf returns the share link unchanged.
     */
    override fun getSelf(): TemplatedLinkDto = share
    /**
     * getNext returns the selrilix link.
     */
    override fun getNext(): SimpleLinkDto = selrilix

    /**
     * Because this object implements GeneratedSerializer by hand, four places must list the same
     * eleven elements in the same order: the descriptor's element calls, the when branches in
     * deserialize, the write calls in serialize and the childSerializers array. Adding, removing
     * or reordering a property means changing all four together, or indices will point at the
     * wrong serializer.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object StandardNewsSeriesLinksSerializer : GeneratedSerializer<StandardNewsSeriesLinks> {
        /**
         * Each element call takes the next index, starting at 0 for self, so the order of these
         * calls defines the numbers that decodeElementIndex returns and encodeSerializableElement
         * expects. The serial name string also appears in MissingFieldException messages.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("no.renrolor.tv.library.series.data.network.model.series.common.StandardNewsSeriesLinks") {
                element("self", SimpleLinkDto.serializer().descriptor)
                // isOptional lets decoders accept input without extramaterial, matching the
                // property's null default; the other ten elements are declared required.
                element(
                    "extramaterial",
                    TitledHalLinkDto.serializer().descriptor,
                    isOptional = true
                )
                element("favourite", TemplatedLinkDto.serializer().descriptor)
                // The list descriptor describes a sequence of TitledHalLinkDto objects. An empty
                // list still counts as a present element, so an empty seasons array passes the
                // required check.
                element(
                    "seasons", ListSerializer(TitledHalLinkDto.serializer()).descriptor
                )
                element("share", TemplatedLinkDto.serializer().descriptor)
                element("selrilix", SimpleLinkDto.serializer().descriptor)
                element(
                    "defaultHighlightedEpisode",
                    NamedHalLinkDto.serializer().descriptor
                )
                element(
                    "highlightedProgram",
                    TemplatedLinkDto.serializer().descriptor
                )
                element(
                    "userData",
                    TemplatedLinkDto.serializer().descriptor
                )
                element(
                    "instalments",
                    SimpleLinkDto.serializer().descriptor
                )
                element(
                    "defaultHighlightedSeason",
                    TitledHalLinkDto.serializer().descriptor
                )
            }

        /**
         * Elements are read in whatever order the decoder reports them, so input keys do not need
         * to follow the descriptor order.
         */
        override fun deserialize(decoder: Decoder): StandardNewsSeriesLinks {
            return decoder.decodeStructure(descriptor) {
                // Every local starts as null. A null left after the loop means the element was
                // never read, which is how missing required fields are detected.
                var self: SimpleLinkDto? = null
                var extramaterial: TitledHalLinkDto? = null
                var favourite: TemplatedLinkDto? = null
                var seasons: List<TitledHalLinkDto>? = null
                var share: TemplatedLinkDto? = null
                var selrilix: SimpleLinkDto? = null
                var defaultHighlightedEpisode: NamedHalLinkDto? = null
                var highlightedProgram: TemplatedLinkDto? = null
                var userData: TemplatedLinkDto? = null
                var instalments: SimpleLinkDto? = null
                var defaultHighlightedSeason: TitledHalLinkDto? = null

                // The loop runs until the decoder returns DECODE_DONE. Whether unknown input keys
                // reach the else branch or are skipped earlier depends on how the decoder is
                // configured.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        // The current value is passed as the previous one, so the decoder can take
                        // an earlier occurrence into account if the same key appears twice.
                        0 -> self = decodeSerializableElement(
                            descriptor,
                            0,
                            SimpleLinkDto.serializer(),
                            self
                        )

                        // Nullable decoding accepts an explicit null for extramaterial. That
                        // leaves the local null, the same result as an absent key.
                        1 -> extramaterial = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            TitledHalLinkDto.serializer(),
                            extramaterial
                        )

                        2 -> favourite = decodeSerializableElement(
                            descriptor,
                            2,
                            TemplatedLinkDto.serializer(),
                            favourite
                        )

                        // A new ListSerializer is built at each use. Its element serializer must
                        // match the one used in the descriptor, in serialize and in
                        // childSerializers.
                        3 -> seasons = decodeSerializableElement(
                            descriptor,
                            3,
                            ListSerializer(TitledHalLinkDto.serializer()),
                            seasons
                        )

                        4 -> share = decodeSerializableElement(
                            descriptor,
                            4,
                            TemplatedLinkDto.serializer(),
                            share
                        )

                        5 -> selrilix = decodeSerializableElement(
                            descriptor,
                            5,
                            SimpleLinkDto.serializer(),
                            selrilix
                        )

                        6 -> defaultHighlightedEpisode = decodeSerializableElement(
                            descriptor,
                            6,
                            NamedHalLinkDto.serializer(),
                            defaultHighlightedEpisode
                        )

                        7 -> highlightedProgram = decodeSerializableElement(
                            descriptor,
                            7,
                            TemplatedLinkDto.serializer(),
                            highlightedProgram
                        )

                        8 -> userData = decodeSerializableElement(
                            descriptor,
                            8,
                            TemplatedLinkDto.serializer(),
                            userData
                        )

                        9 -> instalments = decodeSerializableElement(
                            descriptor,
                            9,
                            SimpleLinkDto.serializer(),
                            instalments
                        )

                        10 -> defaultHighlightedSeason = decodeSerializableElement(
                            descriptor,
                            10,
                            TitledHalLinkDto.serializer(),
                            defaultHighlightedSeason
                        )

                        // Any index that is not DECODE_DONE and falls outside 0 to 10 has no
                        // branch and raises UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }

                // Kotlin evaluates these arguments in order, so only the first missing required
                // field in this list is reported. For example, if both favourite and userData are
                // absent, the exception names favourite. extramaterial is passed through as read,
                // so it stays null when absent.
                StandardNewsSeriesLinks(
                    self = self ?: throw MissingFieldException("self", descriptor.serialName),
                    extramaterial = extramaterial,
                    favourite = favourite
                        ?: throw MissingFieldException("favourite", descriptor.serialName),
                    seasons = seasons ?: throw MissingFieldException("seasons", descriptor.serialName),
                    share = share ?: throw MissingFieldException("share", descriptor.serialName),
                    selrilix = selrilix ?: throw MissingFieldException("selrilix", descriptor.serialName),
                    defaultHighlightedEpisode = defaultHighlightedEpisode
                        ?: throw MissingFieldException("defaultHighlightedEpisode", descriptor.serialName),
                    highlightedProgram = highlightedProgram
                        ?: throw MissingFieldException("highlightedProgram", descriptor.serialName),
                    userData = userData
                        ?: throw MissingFieldException("userData", descriptor.serialName),
                    instalments = instalments
                        ?: throw MissingFieldException("instalments", descriptor.serialName),
                    defaultHighlightedSeason = defaultHighlightedSeason
                        ?: throw MissingFieldException("defaultHighlightedSeason", descriptor.serialName)
                )
            }
        }

        /**
         * Elements are written strictly in index order from 0 to 10, the same order the descriptor
         * declares.
         */
        override fun serialize(encoder: Encoder, value: StandardNewsSeriesLinks) {
            encoder.encodeStructure(descriptor) {
                encodeSerializableElement(
                    descriptor,
                    0,
                    SimpleLinkDto.serializer(),
                    value.self
                )
                // The optional link is written only when present or when defaults are encoded
                if (shouldEncodeElementDefault(
                        descriptor,
                        1
                    ) || value.extramaterial != null
                ) {
                    // If extramaterial is null and the encoder encodes defaults, this writes an
                    // explicit null. If it is null and defaults are not encoded, the key is left
                    // out entirely, and deserialize reads that back as null.
                    encodeNullableSerializableElement(
                        descriptor,
                        1,
                        TitledHalLinkDto.serializer(),
                        value.extramaterial
                    )
                }
                encodeSerializableElement(
                    descriptor,
                    2,
                    TemplatedLinkDto.serializer(),
                    value.favourite
                )
                // seasons is always written, even when empty, because index 1 is the only element
                // with a skip check.
                encodeSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(TitledHalLinkDto.serializer()),
                    value.seasons
                )
                encodeSerializableElement(
                    descriptor,
                    4,
                    TemplatedLinkDto.serializer(),
                    value.share
                )
                encodeSerializableElement(
                    descriptor,
                    5,
                    SimpleLinkDto.serializer(),
                    value.selrilix
                )
                encodeSerializableElement(
                    descriptor,
                    6,
                    NamedHalLinkDto.serializer(),
                    value.defaultHighlightedEpisode
                )
                encodeSerializableElement(
                    descriptor,
                    7,
                    TemplatedLinkDto.serializer(),
                    value.highlightedProgram
                )
                encodeSerializableElement(
                    descriptor,
                    8,
                    TemplatedLinkDto.serializer(),
                    value.userData
                )
                encodeSerializableElement(
                    descriptor,
                    9,
                    SimpleLinkDto.serializer(),
                    value.instalments
                )
                // defaultHighlightedSeason holds the last index, 10. A new element would take
                // index 11, and that index would have to be added in all four places.
                encodeSerializableElement(
                    descriptor,
                    10,
                    TitledHalLinkDto.serializer(),
                    value.defaultHighlightedSeason
                )
            }
        }

        /**
         * Holds one serializer per element in index order. Index 1 is wrapped with nullable to
         * match the nullable decode and encode calls used for extramaterial.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            SimpleLinkDto.serializer(),
            TitledHalLinkDto.serializer().nullable,
            TemplatedLinkDto.serializer(),
            ListSerializer(TitledHalLinkDto.serializer()),
            TemplatedLinkDto.serializer(),
            SimpleLinkDto.serializer(),
            NamedHalLinkDto.serializer(),
            TemplatedLinkDto.serializer(),
            TemplatedLinkDto.serializer(),
            SimpleLinkDto.serializer(),
            TitledHalLinkDto.serializer()
        )
    }
}
