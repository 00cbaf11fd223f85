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
 * SeasonId wraps one string id and is serialized inline as a bare string. Unlike ProgramId and
 * SeriesId, it does not implement SelrilixIdentifier.
 */
@Serializable(with = SeasonId.SeasonIdSerializer::class)
class SeasonId(val id: String) {
    object SeasonIdSerializer : GeneratedSerializer<SeasonId> {
        override val descriptor: SerialDescriptor =
            InlineClassDescriptor("no.renrolor.tv.core.common.model.SeasonId", this).apply {
                addElement("id", false)
            }

        override fun serialize(encoder: Encoder, value: SeasonId) {
            // Only the id string is written, so the encoded form holds no field name.
            var compositeEncoder = encoder.encodeInline(descriptor)
            compositeEncoder?.encodeString(value.id)
        }

        override fun deserialize(decoder: Decoder): SeasonId {
            // Decoding wraps whatever string is read, with no check against the companion keys.
            return SeasonId(decoder.decodeInline(descriptor).decodeString())
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer)
        }
    }

    /**
     * Equality and hashing both follow the id string, so two SeasonId values with the same id are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        return other is SeasonId && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // This prints "SeasonId(id=...)" through the companion's describe.
        return describe(id)
    }

    companion object {
        /**
         * These keys are plain constants. Neither the constructor nor the serializer treats them
         * specially, so a SeasonId can hold one like any other string.
         */
        const val latestSeasonKey = "latest"
        const val ALL_EPISODES_SEASON_KEY = "ALL_EPISODES_SEASON_KEY"
        const val PREVIOUS_EPISODES_SEASON_KEY = "PREVIOUS_EPISODES_SEASON_KEY"

        fun describe(id: String): String {
            return "SeasonId(id=$id)"
        }
    }
}
