/*
 * Pairs a contributor's name with a role string and converts the pair to and from a two-element
 * structure via the nested Serializer object. serialize writes name and then role by index.
 * deserialize loops over the indices the decoder supplies, sets one mask bit per field, and
 * constructs the class only when both bits are present, throwing otherwise. toString is overridden
 * with a fixed prefix, and the companion's serializer() returns the shared Serializer object.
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

data class ContributorDto(
    val name: String,
    val role: String,
) {

    object Serializer : GeneratedSerializer<ContributorDto> {

        override val descriptor: SerialDescriptor = run {
            // The serial name is the network model's full name, not this class's.
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.common.ContributorDto", this, 2)
                .apply {
                    addElement("name", false)
                    addElement("role", false)
                }
        }

        override fun serialize(encoder: Encoder, `value`: ContributorDto) =
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.name)
                encodeStringElement(descriptor, 1, value.role)
                endStructure(descriptor)
            }

        /**
         * The order must match element indices 0 and 1, because the descriptor takes its element
         * types from this array.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

        override fun deserialize(decoder: Decoder): ContributorDto =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                var name: String? = null
                var role: String? = null
                // done stays true while elements remain and turns false when decodeElementIndex
                // returns -1, the end-of-structure marker.
                var done = true
                while (done) {
                    // A repeated key overwrites the earlier value because its bit is already set;
                    // any index other than 0, 1 or -1 throws.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            name = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            role = decodeStringElement(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) throwMissingFieldException(bitMask, 3, descriptor)
                // The mask check above ensures both locals were assigned, so the !! conversions do
                // not fail here.
                ContributorDto(name!!, role!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<ContributorDto> = Serializer
    }

    /**
     * Printed as ContributorDto, the last part of the serial name.
     */
    override fun toString(): String = "ContributorDto(name=$name, role=$role)"
}
