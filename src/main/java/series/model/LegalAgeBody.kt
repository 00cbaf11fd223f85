/*
 * Declares the sealed set of legal-age body types. Its serializer picks LegalAgeExempts or
 * LegalAgeRated by the value under the JSON key status, matched against each subclass's serial
 * name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
package series.model
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

@JsonClassDiscriminator(discriminator = "status")
sealed interface LegalAgeBody {

    @Suppress("UNUSED")
    companion object {

        /**
         * Each call creates a new serializer, and the two arrays must list the subclasses and
         * their serializers in the same order.
         */
        fun serializer(): KSerializer<LegalAgeBody> = SealedClassSerializer(
            "no.renrolor.tv.library.series.data.network.model.common.LegalAgeBody",
            LegalAgeBody::class,
            arrayOf(
                LegalAgeExempts::class,
                LegalAgeRated::class
            ),
            arrayOf(LegalAgeExempts.serializer(), LegalAgeRated.serializer()),
            arrayOf(JsonClassDiscriminator(discriminator = "status"))
        )
    }
}
