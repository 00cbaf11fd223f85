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
 * ProgramId wraps one string id and implements SelrilixIdentifier. Its serializer uses an inline
 * descriptor, so the id is encoded as a bare string rather than an object with an "id" field, and
 * equality and hashing follow the string.
 */
@Serializable(with = ProgramId.ProgramIdSerializer::class)
class ProgramId(val id: String) : SelrilixIdentifier {
    object ProgramIdSerializer : GeneratedSerializer<ProgramId> {
        override val descriptor: SerialDescriptor =
            InlineClassDescriptor("no.renrolor.tv.core.common.model.ProgramId", this).apply {
                addElement("id", false)
            }

        override fun serialize(encoder: Encoder, value: ProgramId) {
            // Only the string is written, with no enclosing structure or field name.
            var compositeEncoder = encoder.encodeInline(descriptor)
            compositeEncoder?.encodeString(value.id)
        }

        override fun deserialize(decoder: Decoder): ProgramId {
            // Decoding accepts any string and wraps it without checking it.
            return ProgramId(decoder.decodeInline(descriptor).decodeString())
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer)
        }
    }

    /**
     * Two ProgramId values are equal when their ids are equal, and hashCode uses the same string,
     * so equal ids hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProgramId && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // This prints "ProgramId(id=...)" through the companion's describe.
        return describe(id)
    }

    companion object {
        fun describe(id: String): String {
            return "ProgramId(id=$id)"
        }
    }
}
