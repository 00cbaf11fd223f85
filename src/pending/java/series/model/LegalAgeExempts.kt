package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

@ac.g_2
data class LegalAgeExempts(
    val status: String,
) : LegalAgeBody {

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<LegalAgeExempts> = Serializer
    }

    /**
     * Its serial name "exempt" is the status value that selects this subtype.
     */
    object Serializer : ec.I_2<LegalAgeExempts> {

        private val descriptor: SerialDescriptor = run {
            // One field only; the descriptor is built once and shared by encoding and decoding.
            ec.t0_2("exempt", this, 1)
                .apply {
                    b("status", false)
                    // Marks the class with the same "status" discriminator as LegalAgeBody.
                    c(fc.f_2(discriminator = "status"))
                }
        }

        override fun a(): SerialDescriptor = descriptor

        override fun b(encoder: dc.d_2, `value`: LegalAgeExempts) =
            encoder.c(descriptor).run {
                u(descriptor, 0, value.status)
                b(descriptor)
            }

        override fun d(): Array<KSerializer<*>> = arrayOf(ec.H0_2.a)

        override fun c(decoder: dc.c_2): LegalAgeExempts =
            decoder.c_6(descriptor).run {
                // Only bit 0 is used; 1 means status was read.
                var bitMask = 0
                var status: String? = null
                var done = true
                while (done) {
                    when (val index = K(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            status = l0(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                b(descriptor)
                // the single required field must have been decoded
                if (1 != (bitMask and 1)) C.b_2.g(bitMask, 1, descriptor)
                // The mask check guarantees status is set.
                LegalAgeExempts(status!!)
            }
    }

    /**
     * Builds an instance with an empty status, without decoding.
     */
    constructor() : this("")
}
