/*
 * Represents the body variant that carries only a status string, serialized under the serial name
 * exempt that the sealed LegalAgeBody serializer uses to select this class. The nested Serializer
 * writes and reads the single status element, tracks it in one mask bit, and fails when it is
 * absent. A no-argument constructor produces an instance with an empty status, and the companion's
 * serializer() returns the Serializer object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.builtins.serializer

data class LegalAgeExempts(
    val status: String,
) : LegalAgeBody {

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<LegalAgeExempts> = Serializer
    }

    object Serializer : GeneratedSerializer<LegalAgeExempts> {

        override val descriptor: SerialDescriptor = run {
            // exempt is the serial name the polymorphic serializer matches against the status
            // discriminator value, so changing it changes which input selects this class.
            PluginGeneratedSerialDescriptor("exempt", this, 1)
                .apply {
                    addElement("status", false)
                    // Records the status discriminator on this descriptor as well as on the sealed
                    // parent.
                    pushClassAnnotation(JsonClassDiscriminator(discriminator = "status"))
                }
        }

        override fun serialize(encoder: Encoder, `value`: LegalAgeExempts) =
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.status)
                endStructure(descriptor)
            }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

        override fun deserialize(decoder: Decoder): LegalAgeExempts =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                var status: String? = null
                var done = true
                while (done) {
                    // Only index 0 exists here, so any other index except the -1 end marker throws
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            status = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // the single required field must have been decoded
                if (1 != (bitMask and 1)) throwMissingFieldException(bitMask, 1, descriptor)
                LegalAgeExempts(status!!)
            }
    }

    constructor() : this("")
}
