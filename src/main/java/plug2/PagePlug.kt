// The serializers below use kotlinx.serialization's plugin-internal descriptors and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package plug2

import epg.PageIdentifier.MainPageId
import plug.PageImage
import plug.PlugOverlays
import pages.models.TrailerId
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Immutable network model for a plug that points at a page. It implements PlugDto and is
 * serialized by the hand-written PagePlugSerializer below rather than a plugin-generated one. Any
 * change to the constructor parameters must be mirrored in that serializer's descriptor, child
 * serializers, encode order and decode branches.
 */
@Serializable(with = PagePlug.PagePlugSerializer::class)
public class PagePlug(
    override val type: String,
    override val title: String,
    override val subtitle: String?,
    override val tagline: String?,
    override val description: String?,
    override val hideTitle: Boolean?,
    override val image: PageImage,
    override val backdropImage: PageImage?,
    override val cinematicImage: PageImage?,
    override val cinematicSquareImage: PageImage?,
    override val logoImage: PlugLogoImage?,
    override val trailerId: TrailerId?,
    override val analytics: PlugAnalytics,
    override val overlays: PlugOverlays?,
    val page: Page,
) : PlugDto {

    /**
     * Wraps the single MainPageId that a page plug targets. It is element 14 of PagePlug and has
     * its own serializer, so it is written as a nested object with one pageId field.
     */
    @Serializable(with = PagePlug.Page.PageSerializer::class)
    public class Page(
        public val pageId: MainPageId,
    ) {
        /**
         * Serializer for Page with one required element; its element index must stay in step with
         * the descriptor built below.
         */
        public object PageSerializer : GeneratedSerializer<PagePlug.Page> {
            /**
             * Built once when the object initializes. The count 1 passed here must equal the
             * number of addElement calls, and the qualified string is the serial name that formats
             * use for this class.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor(
                    "no.renrolor.tv.feature.pages.network.models.plug.PagePlug.Page",
                    this,
                    1,
                ).apply {
                    // false marks pageId as required, so input that never supplies it ends in a
                    // missing-field error rather than a null.
                    addElement("pageId", false)
                }

            /**
             * One entry per element in index order; pageId at index 0 uses the MainPageId
             * serializer.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(MainPageId.serializer())

            /**
             * Writes the page as a structure holding only pageId; beginStructure and endStructure
             * must bracket every element write.
             */
            override fun serialize(encoder: Encoder, value: PagePlug.Page) {
                val compositeEncoder = encoder.beginStructure(descriptor)
                // The id is re-wrapped in a new MainPageId built from pageId.id before it is
                // handed to the MainPageId serializer.
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    0,
                    MainPageId.serializer(),
                    MainPageId(value.pageId.id),
                )
                compositeEncoder.endStructure(descriptor)
            }

            /**
             * Reads elements in whatever order the decoder reports them and records each one seen
             * as a bit in flags. It builds a Page only once pageId has been seen.
             */
            override fun deserialize(decoder: Decoder): PagePlug.Page {
                val compositeDecoder = decoder.beginStructure(descriptor)
                // Bit 0 of flags is set once pageId has been read.
                var flags = 0
                var tmp0_pageId: MainPageId? = null
                var loop = true
                while (loop) {
                    // decodeElementIndex returns the descriptor index of the next element, or
                    // DECODE_DONE when the structure ends; any index this when does not list
                    // throws UnknownFieldException.
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> loop = false
                        0 -> {
                            // If pageId appears twice, the earlier value is passed in as the
                            // previous value, and the later decoded value replaces it.
                            tmp0_pageId = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                MainPageId.serializer(),
                                tmp0_pageId?.let { MainPageId(it.id) },
                            )
                            flags = flags or 0b1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                // The structure is ended only after the loop reaches DECODE_DONE, so the whole
                // object has been consumed before the required-field check runs.
                compositeDecoder.endStructure(descriptor)
                // pageId is required
                if ((flags and 0b1) != 0b1) {
                    // Example: input with no pageId key leaves flags at 0, and 0 and 1 is 0, not
                    // 1. This throws a missing-field exception naming pageId, and the constructor
                    // call below is never reached.
                    throwMissingFieldException(flags, 0b1, descriptor)
                }
                // The !! cannot fail here, because bit 0 being set means the pageId branch
                // assigned a non-null MainPageId.
                return Page(
                    pageId = tmp0_pageId!!,
                )
            }
        }

        public companion object {}

        /**
         * Two pages are equal exactly when their pageId values are equal, which matches hashCode
         * below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PagePlug.Page) return false

            if (pageId != other.pageId) return false
            return true
        }

        /**
         * The hash is just pageId's hash, so equal pages hash alike.
         */
        override fun hashCode(): Int {
            var result = pageId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Page(pageId=${pageId})"
        }
    }

    /**
     * Serializer for PagePlug with 15 elements indexed 0 to 14 in constructor order. The
     * descriptor, childSerializers, serialize and deserialize all use the same index for a given
     * field, and flags bit n in deserialize stands for index n.
     */
    public object PagePlugSerializer : GeneratedSerializer<PagePlug> {
        /**
         * "page" is the serial name that formats report for this class. When PagePlug is encoded
         * polymorphically, it is the value a format such as Json writes under the class
         * discriminator and matches on decode.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "page",
                this,
                15,
            ).apply {
                // The boolean after each name marks the element as optional. The five false ones
                // (type, title, image, analytics, page) form the required set checked by mask
                // 0x5043 in deserialize.
                addElement("type", false)
                addElement("title", false)
                // An optional element may be absent from input, in which case deserialize leaves
                // the field null, since these constructor parameters have no defaults.
                addElement("subtitle", true)
                addElement("tagline", true)
                addElement("description", true)
                addElement("hideTitle", true)
                addElement("image", false)
                addElement("backdropImage", true)
                addElement("cinematicImage", true)
                addElement("cinematicSquareImage", true)
                addElement("logoImage", true)
                addElement("trailerId", true)
                addElement("analytics", false)
                addElement("overlays", true)
                addElement("page", false)
                // Records JsonClassDiscriminator("type") as an annotation on the descriptor,
                // naming "type" as the discriminator key; element 0 has the same name.
                pushClassAnnotation(JsonClassDiscriminator("type"))
            }

        /**
         * Returned in element index order. The nullable wrappers line up with the optional
         * nullable fields, and analytics and page use their hand-written serializers directly.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable,
                PageImage.serializer(),
                PageImage.serializer().nullable,
                PageImage.serializer().nullable,
                PageImage.serializer().nullable,
                PlugLogoImage.serializer().nullable,
                TrailerId.serializer().nullable,
                PlugAnalytics.PlugAnalyticsSerializer,
                PlugOverlays.serializer().nullable,
                Page.PageSerializer,
            )

        /**
         * Writes the required elements unconditionally. Each nullable optional element is written
         * only when the format asks for defaults or the value is non-null, all within one
         * beginStructure and endStructure pair.
         */
        override fun serialize(encoder: Encoder, value: PagePlug) {
            val compositeEncoder = encoder.beginStructure(descriptor)
            // type and title are plain non-null strings, so they go through encodeStringElement
            // rather than through a serializer.
            compositeEncoder.encodeStringElement(
                descriptor,
                0,
                value.type,
            )
            compositeEncoder.encodeStringElement(
                descriptor,
                1,
                value.title,
            )
            // Example: with Json whose encodeDefaults is off, shouldEncodeElementDefault returns
            // false, so a null subtitle is skipped and its key left out. A non-null subtitle, or
            // encodeDefaults on, writes the element, a null included. The same test guards indices
            // 3 to 5, 7 to 11 and 13.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.subtitle != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    value.subtitle,
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.tagline != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    String.serializer(),
                    value.tagline,
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.description != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    value.description,
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.hideTitle != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    5,
                    Boolean.serializer(),
                    value.hideTitle,
                )
            }
            // image is required and non-null, so it is always written with the non-null PageImage
            // serializer.
            compositeEncoder.encodeSerializableElement(
                descriptor,
                6,
                PageImage.serializer(),
                value.image,
            )
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.backdropImage != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    7,
                    PageImage.serializer(),
                    value.backdropImage,
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.cinematicImage != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    8,
                    PageImage.serializer(),
                    value.cinematicImage,
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.cinematicSquareImage != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    9,
                    PageImage.serializer(),
                    value.cinematicSquareImage,
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.logoImage != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    10,
                    PlugLogoImage.serializer(),
                    value.logoImage,
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.trailerId != null) {
                // A present trailerId is re-wrapped in a new TrailerId built from its id before
                // encoding; a null one passes through as null.
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    11,
                    TrailerId.serializer(),
                    value.trailerId?.let { TrailerId(it.id) },
                )
            }
            // analytics goes through PlugAnalyticsSerializer directly, so its nested fields follow
            // that serializer's required and optional rules.
            compositeEncoder.encodeSerializableElement(
                descriptor,
                12,
                PlugAnalytics.PlugAnalyticsSerializer,
                value.analytics,
            )
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.overlays != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    13,
                    PlugOverlays.serializer(),
                    value.overlays,
                )
            }
            // page is written last, as a nested structure through PageSerializer.
            compositeEncoder.encodeSerializableElement(
                descriptor,
                14,
                Page.PageSerializer,
                value.page,
            )
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * Follows the same pattern as PageSerializer.deserialize: one nullable temporary per
         * element, a bit in flags for each element seen, and a loop until DECODE_DONE. A
         * required-field check then runs before the constructor is called.
         */
        override fun deserialize(decoder: Decoder): PagePlug {
            val compositeDecoder = decoder.beginStructure(descriptor)
            // Bit n is set when element n has been read; for example, reading title sets 0b10, and
            // reading page sets bit 14, which is 0b100000000000000.
            var flags = 0
            var tmp0_type: String? = null
            var tmp1_title: String? = null
            var tmp2_subtitle: String? = null
            var tmp3_tagline: String? = null
            var tmp4_description: String? = null
            var tmp5_hideTitle: Boolean? = null
            var tmp6_image: PageImage? = null
            var tmp7_backdropImage: PageImage? = null
            var tmp8_cinematicImage: PageImage? = null
            var tmp9_cinematicSquareImage: PageImage? = null
            var tmp10_logoImage: PlugLogoImage? = null
            var tmp11_trailerId: TrailerId? = null
            var tmp12_analytics: PlugAnalytics? = null
            var tmp13_overlays: PlugOverlays? = null
            var tmp14_page: Page? = null
            var loop = true
            while (loop) {
                // Elements may arrive in any order. Each branch decodes with its element's
                // serializer and passes the current temporary as the previous value, so a repeated
                // key overwrites the earlier value; any index not listed throws
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        tmp0_type = compositeDecoder.decodeStringElement(
                            descriptor,
                            0,
                        )
                        flags = flags or 0b1
                    }
                    1 -> {
                        tmp1_title = compositeDecoder.decodeStringElement(
                            descriptor,
                            1,
                        )
                        flags = flags or 0b10
                    }
                    2 -> {
                        // A present key with an explicit null leaves subtitle null but still sets
                        // bit 2; only the bits of required elements are checked afterwards.
                        tmp2_subtitle = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            tmp2_subtitle,
                        )
                        flags = flags or 0b100
                    }
                    3 -> {
                        tmp3_tagline = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            tmp3_tagline,
                        )
                        flags = flags or 0b1000
                    }
                    4 -> {
                        tmp4_description = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            String.serializer(),
                            tmp4_description,
                        )
                        flags = flags or 0b10000
                    }
                    5 -> {
                        tmp5_hideTitle = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            Boolean.serializer(),
                            tmp5_hideTitle,
                        )
                        flags = flags or 0b100000
                    }
                    6 -> {
                        tmp6_image = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            6,
                            PageImage.serializer(),
                            tmp6_image,
                        )
                        flags = flags or 0b1000000
                    }
                    7 -> {
                        tmp7_backdropImage = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            PageImage.serializer(),
                            tmp7_backdropImage,
                        )
                        flags = flags or 0b10000000
                    }
                    8 -> {
                        tmp8_cinematicImage = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            PageImage.serializer(),
                            tmp8_cinematicImage,
                        )
                        flags = flags or 0b100000000
                    }
                    9 -> {
                        tmp9_cinematicSquareImage = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            PageImage.serializer(),
                            tmp9_cinematicSquareImage,
                        )
                        flags = flags or 0b1000000000
                    }
                    10 -> {
                        tmp10_logoImage = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            10,
                            PlugLogoImage.serializer(),
                            tmp10_logoImage,
                        )
                        flags = flags or 0b10000000000
                    }
                    11 -> {
                        // As in serialize, an existing trailerId is re-wrapped into a new
                        // TrailerId before being passed as the previous value.
                        tmp11_trailerId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            11,
                            TrailerId.serializer(),
                            tmp11_trailerId?.let { TrailerId(it.id) },
                        )
                        flags = flags or 0b100000000000
                    }
                    12 -> {
                        tmp12_analytics = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            12,
                            PlugAnalytics.PlugAnalyticsSerializer,
                            tmp12_analytics,
                        )
                        flags = flags or 0b1000000000000
                    }
                    13 -> {
                        tmp13_overlays = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            13,
                            PlugOverlays.serializer(),
                            tmp13_overlays,
                        )
                        flags = flags or 0b10000000000000
                    }
                    14 -> {
                        tmp14_page = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            14,
                            Page.PageSerializer,
                            tmp14_page,
                        )
                        flags = flags or 0b100000000000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The structure is closed before the required-field check, so the whole object has
            // been consumed by the time a missing field is reported.
            compositeDecoder.endStructure(descriptor)
            // type, title, image, analytics and page are required
            if ((flags and 0x5043) != 0x5043) {
                // The mask 0x5043 sets bits 0, 1, 6, 12 and 14 (1 + 2 + 64 + 4096 + 16384 =
                // 20547). Example: input with everything but analytics gives flags lacking 0x1000,
                // so flags and 0x5043 equals 0x4043, and this throws naming analytics.
                throwMissingFieldException(flags, 0x5043, descriptor)
            }
            // The five !! operators cannot fail, because the mask check guarantees that those
            // temporaries were assigned from non-null decodes. The optional fields pass through as
            // read, or as null when absent.
            return PagePlug(
                type = tmp0_type!!,
                title = tmp1_title!!,
                subtitle = tmp2_subtitle,
                tagline = tmp3_tagline,
                description = tmp4_description,
                hideTitle = tmp5_hideTitle,
                image = tmp6_image!!,
                backdropImage = tmp7_backdropImage,
                cinematicImage = tmp8_cinematicImage,
                cinematicSquareImage = tmp9_cinematicSquareImage,
                logoImage = tmp10_logoImage,
                trailerId = tmp11_trailerId,
                analytics = tmp12_analytics!!,
                overlays = tmp13_overlays,
                page = tmp14_page!!,
            )
        }
    }

    public companion object {}

    /**
     * Compares all 15 properties in declaration order with == and stops at the first difference;
     * nested types such as image, analytics and page compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagePlug) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (tagline != other.tagline) return false
        if (description != other.description) return false
        if (hideTitle != other.hideTitle) return false
        if (image != other.image) return false
        if (backdropImage != other.backdropImage) return false
        if (cinematicImage != other.cinematicImage) return false
        if (cinematicSquareImage != other.cinematicSquareImage) return false
        if (logoImage != other.logoImage) return false
        if (trailerId != other.trailerId) return false
        if (analytics != other.analytics) return false
        if (overlays != other.overlays) return false
        if (page != other.page) return false
        return true
    }

    /**
     * A 31-multiplier fold over the same 15 properties that equals uses, with each null optional
     * field contributing 0; Int overflow wraps silently. Example with the first two fields: a type
     * hash of 5 and a title hash of 7 give 31 * 5 + 7 = 162 before the next step.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (tagline?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (hideTitle?.hashCode() ?: 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + (backdropImage?.hashCode() ?: 0)
        result = 31 * result + (cinematicImage?.hashCode() ?: 0)
        result = 31 * result + (cinematicSquareImage?.hashCode() ?: 0)
        result = 31 * result + (logoImage?.hashCode() ?: 0)
        result = 31 * result + (trailerId?.hashCode() ?: 0)
        result = 31 * result + analytics.hashCode()
        result = 31 * result + (overlays?.hashCode() ?: 0)
        result = 31 * result + page.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order, with nested objects rendered through their own
     * toString.
     */
    override fun toString(): String {
        return "PagePlug(type=$type, title=$title, subtitle=$subtitle, tagline=$tagline, description=$description, hideTitle=$hideTitle, image=$image, backdropImage=$backdropImage, cinematicImage=$cinematicImage, cinematicSquareImage=$cinematicSquareImage, logoImage=$logoImage, trailerId=$trailerId, analytics=$analytics, overlays=$overlays, page=$page)"
    }
}
