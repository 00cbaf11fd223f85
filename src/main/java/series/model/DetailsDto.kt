/*
 * Carries a display string and its accessibility counterpart, serialized by the nested Serializer
 * object as a two-element structure in which both elements are required. Encoding writes
 * displayValue at index 0 and accessibilityValue at index 1. Decoding accepts them in any order,
 * tracks them in a bit mask, and fails unless both arrived. A no-argument constructor builds an
 * instance with both strings empty, and the companion's serializer() exposes the single Serializer
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.serializer

data class DetailsDto(
    val displayValue: String,
    val accessibilityValue: String,
) {

    object Serializer : GeneratedSerializer<DetailsDto> {

        override val descriptor: SerialDescriptor = run {
            // The serial name is a fixed network-model class name, distinct from this class's
            // package, and the 2 must match the two addElement calls.
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.common.DetailsDto", this, 2)
                .apply {
                    addElement("displayValue", false)
                    addElement("accessibilityValue", false)
                }
        }

        override fun serialize(encoder: Encoder, `value`: DetailsDto) =
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.displayValue)
                encodeStringElement(descriptor, 1, value.accessibilityValue)
                endStructure(descriptor)
            }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

        override fun deserialize(decoder: Decoder): DetailsDto =
            decoder.beginStructure(descriptor).run {
                // Bit 1 is displayValue and bit 2 is accessibilityValue; if only
                // accessibilityValue arrives the mask is 2, 3 and 2 is 2, and the check below
                // reports displayValue as missing.
                var bitMask = 0
                var displayValue: String? = null
                var accessibilityValue: String? = null
                var done = true
                while (done) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            displayValue = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            accessibilityValue = decodeStringElement(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) throwMissingFieldException(bitMask, 3, descriptor)
                DetailsDto(displayValue!!, accessibilityValue!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<DetailsDto> = Serializer
    }

    /**
     * This constructor does not go through the decoder, so both fields are empty strings and no
     * mask check applies.
     */
    constructor() : this("", "")
}
