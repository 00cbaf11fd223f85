/*
 * Reads and writes FilmDto, a film record made of links, a contributor list, four optional image
 * lists and two nested information blocks. It does this through a hand-written GeneratedSerializer
 * that both the @Serializable annotation and the companion point to. The descriptor fixes eight
 * element indices. Serialize and deserialize reach the list elements through the lazily built
 * serializers array, indexed by the same element numbers, and reach the other elements through the
 * nested types' own serializers. Deserialize records each element it reads as one bit of a mask
 * and rejects input that lacks any of the four non-optional elements.
 */
package app.series.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import no.renrolor.tv.core.common.ImageDto
import series.model.LogoImage

@Serializable(with = FilmDto.Serializer::class)
data class FilmDto(
    val links: Links,
    val contributors: List<Contributor>,
    val posterImage: List<ImageDto>? = null,
    val squareImage: List<ImageDto>? = null,
    val backdropImage: List<ImageDto>? = null,
    val logoImage: List<LogoImage>? = null,
    val programInformation: ProgramInformation,
    val moreInformation: MoreInformation,
) {
    companion object {
        fun serializer(): KSerializer<FilmDto> = Serializer
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<FilmDto> {
        /**
         * Element 0 is named _links in the encoded form while the property is links, so input must
         * use the underscored key. Indices 2 to 5 are optional, which lets both encoding and
         * decoding omit the image lists.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.film.FilmDto", this, 8).apply {
                addElement("_links", false)
                addElement("contributors", false)
                addElement("posterImage", true)
                addElement("squareImage", true)
                addElement("backdropImage", true)
                addElement("logoImage", true)
                addElement("programInformation", false)
                addElement("moreInformation", false)
            }

        /**
         * The descriptor takes its element descriptors from this array, so entry i must describe
         * element i. The four image lists are made nullable to match their property types.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Links.LinksSerializer,
            serializers[1]!!.value,
            serializers[2]!!.value.nullable,
            serializers[3]!!.value.nullable,
            serializers[4]!!.value.nullable,
            serializers[5]!!.value.nullable,
            ProgramInformation.ProgramInformationSerializer,
            MoreInformation.MoreInformationSerializer,
        )

        override fun serialize(encoder: Encoder, value: FilmDto) {
            val serialDesc = descriptor
            encoder.beginStructure(serialDesc).run {
                // Element 0 uses the Links type's own serializer object rather than an entry of
                // the serializers array, which holds null at indices 0, 6 and 7.
                encodeSerializableElement(serialDesc, 0, Links.LinksSerializer, value.links)
                encodeSerializableElement(serialDesc, 1, serializers[1]!!.value, value.contributors)
                // Each image list is written only when it is non-null or when the format asks for
                // defaults. With default settings, a film with no poster images simply has no
                // posterImage key, and decoding that back yields null again.
                if (shouldEncodeElementDefault(serialDesc, 2) || value.posterImage != null) {
                    encodeNullableSerializableElement(serialDesc, 2, serializers[2]!!.value, value.posterImage)
                }
                if (shouldEncodeElementDefault(serialDesc, 3) || value.squareImage != null) {
                    encodeNullableSerializableElement(serialDesc, 3, serializers[3]!!.value, value.squareImage)
                }
                if (shouldEncodeElementDefault(serialDesc, 4) || value.backdropImage != null) {
                    encodeNullableSerializableElement(serialDesc, 4, serializers[4]!!.value, value.backdropImage)
                }
                if (shouldEncodeElementDefault(serialDesc, 5) || value.logoImage != null) {
                    encodeNullableSerializableElement(serialDesc, 5, serializers[5]!!.value, value.logoImage)
                }
                encodeSerializableElement(
                    serialDesc,
                    6,
                    ProgramInformation.ProgramInformationSerializer,
                    value.programInformation,
                )
                encodeSerializableElement(
                    serialDesc,
                    7,
                    MoreInformation.MoreInformationSerializer,
                    value.moreInformation,
                )
                endStructure(serialDesc)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): FilmDto {
            return decoder.beginStructure(descriptor).run {
                var links: Links? = null
                var contributors: List<Contributor>? = null
                var posterImage: List<ImageDto>? = null
                var squareImage: List<ImageDto>? = null
                var backdropImage: List<ImageDto>? = null
                var logoImage: List<LogoImage>? = null
                var programInformation: ProgramInformation? = null
                var moreInformation: MoreInformation? = null
                // Bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40 and 0x80 stand for elements 0 through
                // 7 in turn, and each is set once its element is decoded.
                var seen = 0
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            links = decodeSerializableElement(descriptor, 0, Links.LinksSerializer, links)
                            seen = seen or 0x1
                        }
                        1 -> {
                            // The casts are unchecked because the serializers array is typed as
                            // KSerializer<Any>. They hold only while entry i is built from the
                            // list type of element i.
                            contributors = decodeSerializableElement(descriptor, 1, serializers[1]!!.value, contributors) as List<Contributor>
                            seen = seen or 0x2
                        }
                        2 -> {
                            // An explicit null and a missing key both leave posterImage null; only
                            // the seen bit differs, and no bit of an optional element is ever
                            // checked.
                            posterImage = decodeNullableSerializableElement(descriptor, 2, serializers[2]!!.value, posterImage) as List<ImageDto>?
                            seen = seen or 0x4
                        }
                        3 -> {
                            squareImage = decodeNullableSerializableElement(descriptor, 3, serializers[3]!!.value, squareImage) as List<ImageDto>?
                            seen = seen or 0x8
                        }
                        4 -> {
                            backdropImage = decodeNullableSerializableElement(descriptor, 4, serializers[4]!!.value, backdropImage) as List<ImageDto>?
                            seen = seen or 0x10
                        }
                        5 -> {
                            logoImage = decodeNullableSerializableElement(descriptor, 5, serializers[5]!!.value, logoImage) as List<LogoImage>?
                            seen = seen or 0x20
                        }
                        6 -> {
                            programInformation =
                                decodeSerializableElement(
                                    descriptor,
                                    6,
                                    ProgramInformation.ProgramInformationSerializer,
                                    programInformation,
                                )
                            seen = seen or 0x40
                        }
                        7 -> {
                            moreInformation =
                                decodeSerializableElement(
                                    descriptor,
                                    7,
                                    MoreInformation.MoreInformationSerializer,
                                    moreInformation,
                                )
                            seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
                // endStructure runs before the required-field check, so the format finishes
                // consuming the object even when the check then throws.
                endStructure(descriptor)
                // links, contributors, programInformation and moreInformation are required
                if ((seen and 0xC3) != 0xC3) {
                    // 0xC3 is 0x1 | 0x2 | 0x40 | 0x80. For example, input without moreInformation
                    // gives at most seen = 0x7F, and 0x7F and 0xC3 = 0x43, which differs from
                    // 0xC3, so the call throws and names the missing element.
                    throwMissingFieldException(seen, 0xC3, descriptor)
                }
                // After the mask check, all four required locals have been assigned, so their !!
                // does not throw. The image lists pass through unchanged and are null when absent.
                return FilmDto(
                    links!!,
                    contributors!!,
                    posterImage,
                    squareImage,
                    backdropImage,
                    logoImage,
                    programInformation!!,
                    moreInformation!!,
                )
            }
        }

        // Element serializers created lazily; elements with a fixed serializer have no entry
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<Lazy<KSerializer<Any>>?> =
            arrayOf(
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Contributor.serializer()) as KSerializer<Any> }, // contributors
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageDto.serializer()) as KSerializer<Any> }, // posterImage
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageDto.serializer()) as KSerializer<Any> }, // squareImage
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageDto.serializer()) as KSerializer<Any> }, // backdropImage
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LogoImage.serializer()) as KSerializer<Any> }, // logoImage
                null,
                null,
            )
    }
}
