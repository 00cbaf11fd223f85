// The serializers below use kotlinx.serialization's plugin-internal descriptors and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package plug2

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Analytics identifiers attached to a plug, used as PagePlug's element 12: two required strings
 * and one optional string. It is serialized by the hand-written PlugAnalyticsSerializer below,
 * which must be edited along with any change to these parameters.
 */
@Serializable(with = PlugAnalytics.PlugAnalyticsSerializer::class)
public class PlugAnalytics(
    public val contentId: String,
    public val contentSource: String,
    public val alternativeId: String?,
) {
    /**
     * Serializer with three elements indexed 0 to 2 in constructor order; flags bit n in
     * deserialize stands for element n.
     */
    public object PlugAnalyticsSerializer : GeneratedSerializer<PlugAnalytics> {
        /**
         * Built once; the count 3 must equal the number of addElement calls, and the string is
         * this class's serial name.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "no.renrolor.tv.feature.pages.network.models.plug.PlugAnalytics",
                this,
                3,
            ).apply {
                addElement("contentId", false)
                addElement("contentSource", false)
                // true makes alternativeId optional, so input without it decodes to a null
                // alternativeId.
                addElement("alternativeId", true)
            }

        /**
         * One serializer per element in index order; only alternativeId is wrapped in nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)

        override fun serialize(encoder: Encoder, value: PlugAnalytics) {
            val compositeEncoder = encoder.beginStructure(descriptor)
            compositeEncoder.encodeStringElement(
                descriptor,
                0,
                value.contentId,
            )
            compositeEncoder.encodeStringElement(
                descriptor,
                1,
                value.contentSource,
            )
            // alternativeId is written when the format asks for defaults or when it is non-null.
            // With Json's encodeDefaults off, a null value leaves the key out entirely.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) ||
                value.alternativeId != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    value.alternativeId,
                )
            }
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * Reads elements in any order until DECODE_DONE and marks each one seen in flags. It then
         * checks the required bits before building the object.
         */
        override fun deserialize(decoder: Decoder): PlugAnalytics {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var flags = 0
            var tmp0_contentId: String? = null
            var tmp1_contentSource: String? = null
            var tmp2_alternativeId: String? = null
            var loop = true
            while (loop) {
                // Any index other than 0 to 2 throws UnknownFieldException, and a repeated key
                // overwrites the earlier value because its branch simply reassigns the temporary.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        tmp0_contentId = compositeDecoder.decodeStringElement(
                            descriptor,
                            0,
                        )
                        flags = flags or 0b1
                    }
                    1 -> {
                        tmp1_contentSource = compositeDecoder.decodeStringElement(
                            descriptor,
                            1,
                        )
                        flags = flags or 0b10
                    }
                    2 -> {
                        tmp2_alternativeId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            tmp2_alternativeId,
                        )
                        flags = flags or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeDecoder.endStructure(descriptor)
            // contentId and contentSource are required
            if ((flags and 0b11) != 0b11) {
                // Example: input with only contentSource sets flags to 0b10, and 0b10 and 0b11 is
                // 0b10, so this throws a missing-field exception naming contentId.
                throwMissingFieldException(flags, 0b11, descriptor)
            }
            // The !! on the two required strings cannot fail once the mask check has passed;
            // alternativeId stays null when it was absent.
            return PlugAnalytics(
                contentId = tmp0_contentId!!,
                contentSource = tmp1_contentSource!!,
                alternativeId = tmp2_alternativeId,
            )
        }
    }

    public companion object {}

    /**
     * Equal when all three fields are equal, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlugAnalytics) return false

        if (contentId != other.contentId) return false
        if (contentSource != other.contentSource) return false
        if (alternativeId != other.alternativeId) return false
        return true
    }

    /**
     * A 31-multiplier fold over the same three fields, with a null alternativeId contributing 0;
     * for example, hashes 2 and 3 for the first two fields give 31 * 2 + 3 = 65 before the last
     * step.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + contentSource.hashCode()
        result = 31 * result + (alternativeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlugAnalytics(contentId=$contentId, contentSource=$contentSource, alternativeId=$alternativeId)"
    }
}
