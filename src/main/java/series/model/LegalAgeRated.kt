/*
 * Represents the rated body variant, made of a status string and a nested Rating that holds code,
 * displayValue and displayAge strings. LegalAgeRated.Serializer writes status at index 0 and
 * delegates index 1 to Rating.Serializer, which encodes its three strings by index. Both
 * deserializers read indices until -1, set one mask bit per field, and throw a missing-field error
 * unless every bit is set before constructing the object. The serial name rated is what the sealed
 * LegalAgeBody serializer matches to choose this class.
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

data class LegalAgeRated(
    val status: String,
    val rating: Rating,
) : LegalAgeBody {

    object Serializer : GeneratedSerializer<LegalAgeRated> {

        override val descriptor: SerialDescriptor = run {
            // The polymorphic serializer matches rated against the status discriminator value; the
            // 2 must match the two addElement calls.
            PluginGeneratedSerialDescriptor("rated", this, 2)
                .apply {
                    addElement("status", false)
                    addElement("rating", false)
                    pushClassAnnotation(JsonClassDiscriminator(discriminator = "status"))
                }
        }

        override fun serialize(encoder: Encoder, `value`: LegalAgeRated) =
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.status)
                // Rating is encoded through its Serializer object directly, so the nested
                // structure's descriptor comes from that object.
                encodeSerializableElement(descriptor, 1, Rating.Serializer, value.rating)
                endStructure(descriptor)
            }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Rating.Serializer)

        override fun deserialize(decoder: Decoder): LegalAgeRated =
            decoder.beginStructure(descriptor).run {
                // Bit 1 is status and bit 2 is rating; if only status arrives the mask is 1, 3 and
                // 1 is 1, and rating is reported missing.
                var bitMask = 0
                var status: String? = null
                var rating: LegalAgeRated.Rating? = null
                var done = true
                while (done) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            status = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            // The earlier rating is passed as the previous value, so a duplicate
                            // rating key is decoded with it available, and the bit is simply set
                            // again.
                            rating = decodeSerializableElement(descriptor, 1, Rating.Serializer, rating) as LegalAgeRated.Rating?
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) throwMissingFieldException(bitMask, 3, descriptor)
                LegalAgeRated(status!!, rating!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<LegalAgeRated> = Serializer
    }

    data class Rating(
        val code: String,
        val displayValue: String,
        val displayAge: String,
    ) {

        @Suppress("UNUSED")
        companion object {

            fun serializer(): KSerializer<Rating> = Serializer
        }

        object Serializer : GeneratedSerializer<Rating> {

            override val descriptor: SerialDescriptor = run {
                // Rating uses its own fixed network-model serial name and three required elements,
                // whose count must match the addElement calls.
                PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.common.LegalAgeRated.Rating", this, 3)
                    .apply {
                        addElement("code", false)
                        addElement("displayValue", false)
                        addElement("displayAge", false)
                    }
            }

            override fun serialize(encoder: Encoder, `value`: Rating) =
                encoder.beginStructure(descriptor).run {
                    encodeStringElement(descriptor, 0, value.code)
                    encodeStringElement(descriptor, 1, value.displayValue)
                    encodeStringElement(descriptor, 2, value.displayAge)
                    endStructure(descriptor)
                }

            /**
             * There is one String serializer per element, in index order, and the descriptor takes
             * its element types from this array.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())

            override fun deserialize(decoder: Decoder): Rating =
                decoder.beginStructure(descriptor).run {
                    // Bits 1, 2 and 4 map to code, displayValue and displayAge, so a complete
                    // object has mask 7; with only code and displayAge the mask is 5, 7 and 5 is
                    // 5, and the check below reports displayValue.
                    var bitMask = 0
                    var code: String? = null
                    var displayValue: String? = null
                    var displayAge: String? = null
                    var done = true
                    while (done) {
                        when (val index = decodeElementIndex(descriptor)) {
                            -1 -> done = false
                            0 -> {
                                code = decodeStringElement(descriptor, 0)
                                bitMask = bitMask or 1
                            }
                            1 -> {
                                displayValue = decodeStringElement(descriptor, 1)
                                bitMask = bitMask or 2
                            }
                            2 -> {
                                displayAge = decodeStringElement(descriptor, 2)
                                bitMask = bitMask or 4
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                    endStructure(descriptor)
                    // each bit marks a decoded field; report any required field that was absent
                    if (7 != (bitMask and 7)) throwMissingFieldException(bitMask, 7, descriptor)
                    // This line is reached only when all three bits are set, so none of the !!
                    // conversions fails.
                    Rating(code!!, displayValue!!, displayAge!!)
                }
        }
    }
}
