/*
 * Serializes LegalAge, a legal reference string paired with a nested LegalBody, through a
 * hand-written GeneratedSerializer used by the @Serializable annotation and the companion's
 * serializer(). Both elements are required. The nested body is written and read with
 * LegalBody.Serializer, so that serializer's rules, a required status and an optional rating,
 * apply inside element 1.
 */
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

@Serializable(with = LegalAge.Serializer::class)
data class LegalAge(
    val legalReference: String,
    val body: LegalBody,
) {
    companion object {
        fun serializer(): KSerializer<LegalAge> = Serializer
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<LegalAge> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.film.LegalAge", this, 2).apply {
                addElement("legalReference", false)
                addElement("body", false)
            }

        /**
         * Entry order matches the element indices 0 and 1 registered in the descriptor above.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer(), LegalBody.Serializer)

        override fun serialize(encoder: Encoder, value: LegalAge) {
            val serialDesc = descriptor
            encoder.beginStructure(serialDesc).run {
                encodeStringElement(serialDesc, 0, value.legalReference)
                // The body goes to LegalBody.Serializer as a nested structure, so a null rating
                // inside it may be dropped under that serializer's default rule.
                encodeSerializableElement(serialDesc, 1, LegalBody.Serializer, value.body)
                endStructure(serialDesc)
            }
        }

        override fun deserialize(decoder: Decoder): LegalAge {
            return decoder.beginStructure(descriptor).run {
                var reference: String? = null
                var body: LegalBody? = null
                var seen = 0
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            reference = decodeStringElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            // A LegalBody without its status throws from inside this call, before
                            // the outer mask is ever checked.
                            body = decodeSerializableElement(descriptor, 1, LegalBody.Serializer, body)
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

                // Input holding only legalReference ends with seen = 0x1, which fails the 0x3 test
                // above and throws before this line, so both !! here see assigned values.
                return LegalAge(reference!!, body!!)
            }
        }
    }
}
