package adapters.content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import network.OffsetDateTimeParser
import java.time.OffsetDateTime

/**
 * Writes an OffsetDateTime as its ISO string and reads it back through OffsetDateTimeParser.
 */
class OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("java.time.OffsetDateTime", elementsCount = 0)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        encoder.encodeString(value.toString())
    }

    /**
     * Parse failures come from OffsetDateTimeParser and are not caught here.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime {
        return OffsetDateTimeParser.parse(decoder.decodeString())
    }
}
