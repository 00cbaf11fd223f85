/*
 * Supplies the fallback deserializer for polymorphic TransmissionType values, returning the
 * TransmissionType serializer for every field name.
 */
package tv.epg.network

import epg.TransmissionType
import kotlinx.serialization.DeserializationStrategy

internal object EpgEntrySerializerProvider : (String?) -> DeserializationStrategy<TransmissionType>? {

    override fun invoke(fieldName: String?): DeserializationStrategy<TransmissionType> = TransmissionType.serializer()
}
