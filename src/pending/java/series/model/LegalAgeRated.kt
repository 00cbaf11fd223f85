package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

@ac.g_2
data class LegalAgeRated(
    val status: String,
    val rating: Rating,
) : LegalAgeBody {

    /**
     * Its serial name "rated" is the status value that selects this subtype.
     */
    object Serializer : ec.I_2<LegalAgeRated> {

        private val descriptor: SerialDescriptor = run {
            // Two required fields: status at index 0 and the nested rating at index 1.
            ec.t0_2("rated", this, 2)
                .apply {
                    b("status", false)
                    b("rating", false)
                    // Shares the "status" discriminator with LegalAgeBody.
                    c(fc.f_2(discriminator = "status"))
                }
        }

        override fun a(): SerialDescriptor = descriptor

        override fun b(encoder: dc.d_2, `value`: LegalAgeRated) =
            encoder.c(descriptor).run {
                u(descriptor, 0, value.status)
                // Rating is written with its own serializer as a nested object.
                w0(descriptor, 1, Rating.Serializer, value.rating)
                b(descriptor)
            }

        /**
         * Index order: string for status, then Rating.Serializer.
         */
        override fun d(): Array<KSerializer<*>> = arrayOf(ec.H0_2.a, Rating.Serializer)

        override fun c(decoder: dc.c_2): LegalAgeRated =
            decoder.c_6(descriptor).run {
                // Bit 0 marks status, bit 1 marks rating; both are required, giving 3.
                var bitMask = 0
                var status: String? = null
                var rating: LegalAgeRated.Rating? = null
                var done = true
                while (done) {
                    when (val index = K(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            status = l0(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            // Passes the earlier rating in, so a repeated key is decoded against
                            // it.
                            rating = j(descriptor, 1, Rating.Serializer, rating) as LegalAgeRated.Rating?
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                b(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) C.b_2.g(bitMask, 3, descriptor)
                // Safe to assert both since the mask check passed.
                LegalAgeRated(status!!, rating!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<LegalAgeRated> = Serializer
    }

    @ac.g_2
    data class Rating(
        val code: String,
        val displayValue: String,
        val displayAge: String,
    ) {

        @Suppress("UNUSED")
        companion object {

            fun serializer(): KSerializer<Rating> = Serializer
        }

        /**
         * Three fields at indexes 0, 1 and 2; descriptor, encoder and decoder must keep that
         * order.
         */
        object Serializer : ec.I_2<Rating> {

            private val descriptor: SerialDescriptor = run {
                ec.t0_2("no.renrolor.tv.library.series.data.network.model.common.LegalAgeRated.Rating", this, 3)
                    .apply {
                        b("code", false)
                        b("displayValue", false)
                        b("displayAge", false)
                    }
            }

            override fun a(): SerialDescriptor = descriptor

            override fun b(encoder: dc.d_2, `value`: Rating) =
                encoder.c(descriptor).run {
                    u(descriptor, 0, value.code)
                    u(descriptor, 1, value.displayValue)
                    u(descriptor, 2, value.displayAge)
                    b(descriptor)
                }

            /**
             * Three string serializers, one per field in index order.
             */
            override fun d(): Array<KSerializer<*>> = arrayOf(ec.H0_2.a, ec.H0_2.a, ec.H0_2.a)

            override fun c(decoder: dc.c_2): Rating =
                decoder.c_6(descriptor).run {
                    // Bits 1, 2 and 4 stand for code, displayValue and displayAge; all three set
                    // gives 7.
                    var bitMask = 0
                    var code: String? = null
                    var displayValue: String? = null
                    var displayAge: String? = null
                    var done = true
                    while (done) {
                        // Ends on -1; an index beyond 2 throws UnknownFieldException.
                        when (val index = K(descriptor)) {
                            -1 -> done = false
                            0 -> {
                                code = l0(descriptor, 0)
                                bitMask = bitMask or 1
                            }
                            1 -> {
                                displayValue = l0(descriptor, 1)
                                bitMask = bitMask or 2
                            }
                            2 -> {
                                displayAge = l0(descriptor, 2)
                                bitMask = bitMask or 4
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                    b(descriptor)
                    // each bit marks a decoded field; report any required field that was absent
                    if (7 != (bitMask and 7)) C.b_2.g(bitMask, 7, descriptor)
                    // Reached only with all three bits set, so no value is null.
                    Rating(code!!, displayValue!!, displayAge!!)
                }
        }
    }
}
