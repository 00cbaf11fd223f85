/*
 * Configures a kotlinx Json builder for EPG responses with lenient decoding, fallback polymorphic
 * deserializers and contextual time serializers.
 */
package tv.epg.network

import adapters.content.OffsetDateTimeSerializer
import epg.EpgEntry
import epg.TransmissionType
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import time.serializers.DurationSerializer
import java.time.Duration
import java.time.OffsetDateTime

internal class EpgJsonSetup : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {

        // Unknown keys are skipped, and coerceInputValues lets nulls or unknown enum values in
        // non-nullable fields take the property default.
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        builder.serializersModule = SerializersModule {
            // A type discriminator with no registered subclass decodes through these providers
            // instead of throwing.
            polymorphicDefaultDeserializer(EpgEntry::class, ChannelSerializerProvider)
            polymorphicDefaultDeserializer(TransmissionType::class, EpgEntrySerializerProvider)
            contextual(Duration::class, DurationSerializer())
            contextual(OffsetDateTime::class, OffsetDateTimeSerializer())
        }
    }
}
