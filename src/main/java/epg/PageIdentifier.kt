// The serializers below use kotlinx.serialization's plugin-internal descriptors and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package epg

import android.net.Uri
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * PageIdentifier pairs a required page id with an optional subpage id. Serialization goes through
 * PageIdentifierSerializer, which wraps each string in MainPageId or SubPageId so that each is
 * encoded as an inline string value. Equality, hashing and toString work on the raw strings.
 */
@Serializable(with = PageIdentifier.PageIdentifierSerializer::class)
class PageIdentifier(val pageId: String, val subpageId: String?) {
    /**
     * MainPageId wraps a single string. In this file it serves as the element serializer for
     * pageId in PageIdentifierSerializer, and its describe helper supplies the text for
     * PageIdentifier.toString.
     */
    @Serializable(with = PageIdentifier.MainPageId.MainPageIdSerializer::class)
    class MainPageId(val id: String) {
        object MainPageIdSerializer : GeneratedSerializer<MainPageId> {
            /**
             * The inline descriptor with its one "id" element makes formats such as JSON write a
             * MainPageId as its bare string rather than as an object with an "id" key.
             */
            override val descriptor: SerialDescriptor =
                InlineClassDescriptor("no.renrolor.tv.core.common.model.PageIdentifier.Main", this).apply {
                    addElement("id", false)
                }

            override fun serialize(encoder: Encoder, value: MainPageId) {
                // This writes the id as one string with no enclosing structure, so the output
                // holds no field name.
                var compositeEncoder = encoder.encodeInline(descriptor)
                compositeEncoder?.encodeString(value.id)
            }

            override fun deserialize(decoder: Decoder): MainPageId {
                // Any string is accepted as it stands; nothing checks its content before it is
                // wrapped.
                return MainPageId(decoder.decodeInline(descriptor).decodeString())
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                // This lists the single string element so that descriptor-walking code sees the
                // same shape that serialize writes.
                return arrayOf(StringSerializer)
            }
        }

        /**
         * Two MainPageId values are equal when their id strings are equal, and hashCode uses the
         * same string, so equal values hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is MainPageId) {
                false
            } else {
                id == other.id
            }
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            // The companion's describe builds the "Main(id=...)" text from a raw string, which
            // lets PageIdentifier.toString print the same form without creating a wrapper.
            return MainPageId.describe(id)
        }

        companion object {
            fun describe(id: String): String {
                return "Main(id=$id)"
            }
        }
    }

    /**
     * SubPageId mirrors MainPageId for the optional subpage id. Its companion helpers let
     * PageIdentifier compare, hash, print and wrap raw subpage strings the same way SubPageId
     * itself does.
     */
    @Serializable(with = PageIdentifier.SubPageId.SubPageIdSerializer::class)
    class SubPageId(val id: String) {
        object SubPageIdSerializer : GeneratedSerializer<SubPageId> {
            override val descriptor: SerialDescriptor =
                InlineClassDescriptor("no.renrolor.tv.core.common.model.PageIdentifier.Sub", this).apply {
                    addElement("id", false)
                }

            override fun serialize(encoder: Encoder, value: SubPageId) {
                var compositeEncoder = encoder.encodeInline(descriptor)
                compositeEncoder?.encodeString(value.id)
            }

            override fun deserialize(decoder: Decoder): SubPageId {
                return SubPageId(decoder.decodeInline(descriptor).decodeString())
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(StringSerializer)
            }
        }

        override fun equals(other: Any?): Boolean {
            return other is SubPageId && id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return describeId(id)
        }

        companion object {
            fun checkId(id: String) {
                return
            }

            fun describeId(id: String): String {
                return "Sub(id=$id)"
            }

            /**
             * The serializer uses this to wrap a non-null subpageId before encoding it.
             */
            fun of(id: String): PageIdentifier.SubPageId {
                return PageIdentifier.SubPageId(id)
            }

            /**
             * idEquals and idHashCode act on raw strings and match SubPageId.equals and hashCode,
             * which keeps PageIdentifier's equality and hashing consistent with the wrapper's.
             */
            fun idEquals(self: String, other: String): Boolean {
                return self == other
            }

            fun idHashCode(id: String): Int {
                return id.hashCode()
            }
        }
    }

    /**
     * This writes a two-element structure: element 0, "pageId", through MainPageIdSerializer, and
     * element 1, "subpageId", through the nullable form of SubPageIdSerializer.
     */
    object PageIdentifierSerializer : GeneratedSerializer<PageIdentifier> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("no.renrolor.tv.core.common.model.PageIdentifier", this, 2).apply {
                addElement("pageId", false)
                // Both elements are marked non-optional, so subpageId must be present in the input
                // even when its value is null. The seen mask in deserialize enforces this.
                addElement("subpageId", false)
            }

        override fun serialize(encoder: Encoder, value: PageIdentifier) {
            val descriptor = descriptor
            var compositeEncoder = encoder.beginStructure(descriptor)
            // pageId is wrapped in MainPageId only for the write, and the wrapper is not kept.
            compositeEncoder.encodeSerializableElement(descriptor, 0, MainPageId.MainPageIdSerializer, MainPageId(value.pageId))
            // A null subpageId is written as an explicit null, and a non-null one is wrapped with
            // SubPageId.of first.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                PageIdentifier.SubPageId.SubPageIdSerializer,
                value.subpageId?.let { PageIdentifier.SubPageId.of(it)  })
            compositeEncoder.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): PageIdentifier {
            val descriptor = descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            // seen is a bit mask. Value 1 records that pageId was read and value 2 records
            // subpageId, so complete input ends with seen equal to 3.
            var decoding = true
            var seen = 0
            var pageId: String? = null
            var subpageId: String? = null
            while (decoding) {
                // Elements may arrive in any order or more than once. The loop ends when the
                // decoder returns -1, which marks the end of the structure.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                if (index == -1) {
                    decoding = false
                } else if (index == 0) {
                    // The value read so far is passed in as the previous value, and the decoded
                    // wrapper is unwrapped back to its string.
                    pageId = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        PageIdentifier.MainPageId.MainPageIdSerializer,
                        pageId?.let { PageIdentifier.MainPageId(it) }
                    ).id
                    seen = seen or 1
                } else {
                    if (index != 1) {
                        // Any index other than 0 or 1 is an element that the descriptor does not
                        // declare.
                        throw UnknownFieldException(index)
                    }

                    // A decoded null sets subpageId to null but still sets bit 2, because the
                    // element was present.
                    subpageId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        PageIdentifier.SubPageId.SubPageIdSerializer,
                        subpageId?.let { PageIdentifier.SubPageId.of(it) }
                    )?.id
                    seen = seen or 2
                }
            }

            compositeDecoder.endStructure(descriptor)
            // Both fields are required.
            if (3 != (seen and 3)) {
                // For example, input holding only pageId leaves seen at 1, and 1 and 3 gives 1,
                // which is not 3, so the exception reports subpageId as missing.
                throwMissingFieldException(seen, 3, descriptor)
            }
            // The cast holds because bit 1 is set only after pageId has received a non-null
            // decoded string.
            return PageIdentifier(pageId as String, subpageId)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Wrapping with nullable makes the descriptor report element 1 as nullable, which
            // matches the nullable encode and decode calls above.
            return arrayOf(PageIdentifier.MainPageId.MainPageIdSerializer, PageIdentifier.SubPageId.SubPageIdSerializer.nullable)
        }
    }

    /**
     * The ids are joined as "pageId+subpageId", with nothing after the plus when subpageId is
     * null, and Uri.encode then percent-encodes the whole text. For example, pageId "a b" with
     * subpageId "c" gives "a b+c", which encodes to "a%20b%2Bc".
     */
    fun toEncodedString(): String {
        val prefix = this.pageId.plus("+")
        val subpage = subpageId
        val suffix = subpage ?: ""
        val text = "${prefix}" + suffix
        return Uri.encode(text)
    }

    /**
     * pageId is compared first. For subpageId, null equals only null, and two non-null values are
     * compared through SubPageId.idEquals.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is PageIdentifier) {
            false
        } else if (pageId != other.pageId) {
            false
        } else {
            val subpage = subpageId
            val otherSubpage = other.subpageId
            if (subpage == null) {
                otherSubpage == null
            } else if (otherSubpage != null) {
                PageIdentifier.SubPageId.idEquals(subpage, otherSubpage)
            } else {
                false
            }
        }
    }

    override fun hashCode(): Int {
        // The hash is pageId's hash times 31 plus the subpage hash, with 0 standing for a null
        // subpage, so objects that are equal under equals hash alike.
        val pageIdHash = pageId.hashCode() * 31
        val subpage = subpageId
        val subpageHash = if (subpage != null) {
            PageIdentifier.SubPageId.idHashCode(subpage)
        } else {
            0
        }

        return pageIdHash + subpageHash
    }

    override fun toString(): String {
        // The result reads like "PageIdentifier(pageId=Main(id=x), subpageId=Sub(id=y))", or ends
        // in "subpageId=null" when there is no subpage.
        val pageIdText = MainPageId.describe(pageId)
        val subpage = subpageId
        val subpageText: String
        subpageText = if (subpage == null) {
            "null"
        } else {
            PageIdentifier.SubPageId.describeId(subpage)
        }

        return "PageIdentifier(pageId=$pageIdText, subpageId=$subpageText)"
    }

    companion object {
    }
}
