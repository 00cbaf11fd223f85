// The serializer below uses kotlinx.serialization's plugin-internal descriptor and string serializer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package epg

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * SeriesId wraps one string id and implements SelrilixIdentifier. Its serializer uses an inline
 * descriptor, so the id is encoded as a bare string rather than as an object.
 */
@Serializable(with = SeriesId.SeriesIdSerializer::class)
class SeriesId(val id: String) : SelrilixIdentifier {
    object SeriesIdSerializer : GeneratedSerializer<SeriesId> {
        override val descriptor: SerialDescriptor =
            InlineClassDescriptor("no.renrolor.tv.core.common.model.SeriesId", this).apply {
                addElement("id", false)
            }

        override fun serialize(encoder: Encoder, value: SeriesId) {
            // Only the string is written, with no enclosing structure.
            var compositeEncoder = encoder.encodeInline(descriptor)
            compositeEncoder?.encodeString(value.id)
        }

        override fun deserialize(decoder: Decoder): SeriesId {
            // Any decoded string is accepted and wrapped as it stands.
            return SeriesId(decoder.decodeInline(descriptor).decodeString())
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer)
        }
    }

    /**
     * Two SeriesId values are equal when their ids are equal, and hashCode uses the same string,
     * which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is SeriesId && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // This prints "SeriesId(id=...)" through the companion's describe.
        return describe(id)
    }

    companion object {
        fun describe(id: String): String {
            return "SeriesId(id=$id)"
        }
    }
}
