/*
 * Maps GeoBlock, a required flag plus a display text, to and from any kotlinx.serialization format
 * through a hand-written GeneratedSerializer that the companion's serializer() returns. The
 * descriptor fixes the element names and indices 0 and 1. Serialize writes both elements in that
 * order. Deserialize accepts them in whatever order the input gives, tracks each one it sees in a
 * bitmask, and only then builds the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.series.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

data class GeoBlock(
    val isGeoBlocked: Boolean,
    val displayValue: String,
) {
    companion object {
        fun serializer(): KSerializer<GeoBlock> = Serializer
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<GeoBlock> {
        /**
         * Both elements are registered as non-optional, and every encode and decode call below
         * must use the matching index: 0 is isGeoBlocked and 1 is displayValue.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.film.GeoBlock", this, 2).apply {
                addElement("isGeoBlocked", false)
                addElement("displayValue", false)
            }

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                Boolean.serializer(),
                String.serializer(),
            )

        override fun serialize(encoder: Encoder, value: GeoBlock) {
            val serialDesc = descriptor
            encoder.beginStructure(serialDesc).run {
                encodeBooleanElement(serialDesc, 0, value.isGeoBlocked)
                encodeStringElement(serialDesc, 1, value.displayValue)
                endStructure(serialDesc)
            }
        }

        override fun deserialize(decoder: Decoder): GeoBlock {
            return decoder.beginStructure(descriptor).run {
                var geoBlocked: Boolean? = null
                var geoDisplay: String? = null
                // Bit 0x1 marks isGeoBlocked and bit 0x2 marks displayValue. A key that appears
                // twice just sets its bit again, and the later value replaces the earlier one.
                var seen = 0
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            geoBlocked = decodeBooleanElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            geoDisplay = decodeStringElement(descriptor, 1)
                            seen = seen or 0x2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
                endStructure(descriptor)
                // both fields are required
                if ((seen and 0x3) != 0x3) {
                    throwMissingFieldException(seen, 0x3, descriptor)
                }

                // Because of the mask check above, both locals hold non-null decoder results, so
                // neither !! throws here. For example, seen = 0x1 (no displayValue) has already
                // thrown a missing-field exception.
                return GeoBlock(geoBlocked!!, geoDisplay!!)
            }
        }
    }
}
