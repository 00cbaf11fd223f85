package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

@ac.g_2
data class LegalAge(
    val legalReference: String,
    val body: LegalAgeBody,
) {
    /**
     * A LegalAgeExempts body gets an empty legalReference.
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

    object Serializer : ec.I_2<LegalAge> {

        private val descriptor: SerialDescriptor = run {
            ec.t0_2("no.renrolor.tv.library.series.data.network.model.common.LegalAge", this, 2)
                .apply {
                    b("legalReference", false)
                    b("body", false)
                }
        }

        override fun a(): SerialDescriptor = descriptor

        override fun b(encoder: dc.d_2, `value`: LegalAge) =
            encoder.c(descriptor).run {
                u(descriptor, 0, value.legalReference)
                // The body goes through the polymorphic LegalAgeBody serializer, which picks the
                // subtype from its status discriminator.
                w0(descriptor, 1, childSerializers[1]!!.value, value.body)
                b(descriptor)
            }

        override fun d(): Array<KSerializer<*>> = arrayOf(ec.H0_2.a, childSerializers[1]!!.value as KSerializer<*>)

        override fun c(decoder: dc.c_2): LegalAge =
            decoder.c_6(descriptor).run {
                // Bit 0 marks legalReference, bit 1 marks body; 3 means both were read.
                var bitMask = 0
                var legalReference: String? = null
                var body: LegalAgeBody? = null
                var done = true
                while (done) {
                    when (val index = K(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            legalReference = l0(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            // The previous body is passed in, so a repeated key is decoded against
                            // it rather than starting from null.
                            body = j(descriptor, 1, childSerializers[1]!!.value, body) as LegalAgeBody?
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                b(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) C.b_2.g(bitMask, 3, descriptor)
                // Both bits checked, so legalReference and body are non-null here.
                LegalAge(legalReference!!, body!!)
            }
    }
}
