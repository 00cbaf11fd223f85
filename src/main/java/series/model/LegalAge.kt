/*
 * Pairs a legal reference string with a polymorphic LegalAgeBody and serializes both as a
 * two-element structure in which both elements are required. The companion holds a lazily built
 * serializer for the body. The nested Serializer object reads it through childSerializers[1] when
 * encoding, decoding and listing child serializers, so the sealed-class serializer is created on
 * first use and then reused. Decoding uses mask bits 1 and 2 for the reference and the body, and
 * it builds the class only when both are present.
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

data class LegalAge(
    val legalReference: String,
    val body: LegalAgeBody,
) {
    /**
     * Builds an instance with an empty legal reference; this constructor accepts only
     * LegalAgeExempts bodies.
     */
    constructor(body: LegalAgeExempts) : this("", body)

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<LegalAge> = Serializer

        // serializer of the polymorphic body, created on first use
        @Suppress("UNCHECKED_CAST")
        val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { LegalAgeBody.serializer() as KSerializer<Any> }
        )
    }

    object Serializer : GeneratedSerializer<LegalAge> {

        override val descriptor: SerialDescriptor = run {
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.common.LegalAge", this, 2)
                .apply {
                    addElement("legalReference", false)
                    addElement("body", false)
                }
        }

        override fun serialize(encoder: Encoder, `value`: LegalAge) =
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.legalReference)
                encodeSerializableElement(descriptor, 1, childSerializers[1]!!.value, value.body)
                endStructure(descriptor)
            }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), childSerializers[1]!!.value as KSerializer<*>)

        override fun deserialize(decoder: Decoder): LegalAge =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                var legalReference: String? = null
                var body: LegalAgeBody? = null
                var done = true
                while (done) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            legalReference = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            // The current body is passed as the previous value, so a repeated body
                            // key is decoded with the earlier result available to the decoder; the
                            // cast restores the static type that the Any-typed serializer drops.
                            body = decodeSerializableElement(descriptor, 1, childSerializers[1]!!.value, body) as LegalAgeBody?
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) throwMissingFieldException(bitMask, 3, descriptor)
                LegalAge(legalReference!!, body!!)
            }
    }
}
