/*
 * Serializes LegalBody, a required status string plus an optional Rating, through a hand-written
 * GeneratedSerializer returned by the companion's serializer(). Rating is declared optional in the
 * descriptor. Serialize can therefore leave it out, and deserialize accepts input without it and
 * falls back to null. Status must always be present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.series.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

data class LegalBody(
    val status: String,
    val rating: Rating? = null,
) {
    companion object {
        fun serializer(): KSerializer<LegalBody> = Serializer
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<LegalBody> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.film.LegalBody", this, 2).apply {
                addElement("status", false)
                addElement("rating", true)
            }

        /**
         * Entry order must follow the element indices. Rating's entry is wrapped in nullable
         * because the property may hold null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            Rating.serializer().nullable,
        )

        override fun serialize(encoder: Encoder, value: LegalBody) {
            val serialDesc = descriptor
            encoder.beginStructure(serialDesc).run {
                encodeStringElement(serialDesc, 0, value.status)
                // A null rating is skipped unless the format asks for defaults to be written, and
                // in that case it goes out as an explicit null. A non-null rating is always
                // written.
                if (shouldEncodeElementDefault(serialDesc, 1) || value.rating != null) {
                    encodeNullableSerializableElement(serialDesc, 1, Rating.serializer(), value.rating)
                }
                endStructure(serialDesc)
            }
        }

        override fun deserialize(decoder: Decoder): LegalBody {
            return decoder.beginStructure(descriptor).run {
                var status: String? = null
                var rating: Rating? = null
                var seen = 0
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            status = decodeStringElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            // An explicit null in the input sets bit 0x2 and leaves rating null,
                            // which is the same result as an absent key. The current value is
                            // passed in as the previous value for the element, which matters when
                            // the key repeats.
                            rating = decodeNullableSerializableElement(descriptor, 1, Rating.serializer(), rating)
                            seen = seen or 0x2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
                endStructure(descriptor)
                // status is required
                if ((seen and 0x1) != 0x1) {
                    throwMissingFieldException(seen, 0x1, descriptor)
                }

                // Only bit 0x1 is tested. So seen = 0x2 (rating without status) throws, while seen
                // = 0x1 builds a LegalBody whose rating is null.
                return LegalBody(status!!, rating)
            }
        }
    }
}
