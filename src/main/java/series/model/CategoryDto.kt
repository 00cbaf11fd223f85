/*
 * Holds a category's id and name as two strings and converts them to and from a two-element
 * structure through the nested Serializer object. Encoding writes id at index 0 and name at index
 * 1. Decoding accepts the elements in whatever order the decoder yields them and records each in a
 * bit mask. It builds the data class only once both bits are set, and the companion's serializer()
 * hands out that same object.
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

data class CategoryDto(
    val id: String,
    val name: String,
) {

    object Serializer : GeneratedSerializer<CategoryDto> {

        override val descriptor: SerialDescriptor = run {
            // The serial name is a fixed network-model class name, not this class's package, and
            // the count 2 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.common.CategoryDto", this, 2)
                .apply {
                    // false marks the element as required, so it counts toward the mask check at
                    // the end of deserialize.
                    addElement("id", false)
                    addElement("name", false)
                }
        }

        override fun serialize(encoder: Encoder, `value`: CategoryDto) =
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.id)
                encodeStringElement(descriptor, 1, value.name)
                endStructure(descriptor)
            }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

        override fun deserialize(decoder: Decoder): CategoryDto =
            decoder.beginStructure(descriptor).run {
                // Bit 1 stands for id and bit 2 for name; if only id arrives the mask ends at 1, 3
                // and 1 is 1, and the check below reports name as missing.
                var bitMask = 0
                var id: String? = null
                var name: String? = null
                var done = true
                while (done) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            name = decodeStringElement(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) throwMissingFieldException(bitMask, 3, descriptor)
                CategoryDto(id!!, name!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<CategoryDto> = Serializer
    }
}
