package series.model
import kotlinx.serialization.KSerializer

/**
 * Subtypes are told apart by the "status" key in the encoded form.
 */
@ac.g_2
@fc.f_2(discriminator = "status")
sealed interface LegalAgeBody {

    @Suppress("UNUSED")
    companion object {

        /**
         * The subclass array and serializer array must stay in the same order, pairing each class
         * with its serializer.
         */
        fun serializer(): KSerializer<LegalAgeBody> = ac.f_2(
            "no.renrolor.tv.library.series.data.network.model.common.LegalAgeBody",
            LegalAgeBody::class,
            arrayOf(
                LegalAgeExempts::class,
                LegalAgeRated::class
            ),
            arrayOf(LegalAgeExempts.serializer(), LegalAgeRated.serializer()),
            arrayOf(fc.f_2(discriminator = "status"))
        )
    }
}
