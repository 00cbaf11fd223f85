/*
 * Supplies the fallback deserializer for polymorphic EpgEntry values: the Unknown serializer,
 * whatever field name arrives.
 */
package tv.epg.network

import epg.EpgEntry
import kotlinx.serialization.DeserializationStrategy

internal object ChannelSerializerProvider : (String?) -> DeserializationStrategy<EpgEntry>? {

    override fun invoke(fieldName: String?): DeserializationStrategy<EpgEntry> = EpgEntry.Unknown.serializer()
}
