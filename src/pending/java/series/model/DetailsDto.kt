package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

@ac.g_2
data class DetailsDto(
    val displayValue: String,
    val accessibilityValue: String,
) {

    object Serializer : ec.I_2<DetailsDto> {

        /**
         * Both fields are registered as required, so neither may be absent from input.
         */
        private val descriptor: SerialDescriptor = run {
            ec.t0_2("no.renrolor.tv.library.series.data.network.model.common.DetailsDto", this, 2)
                .apply {
                    b("displayValue", false)
                    b("accessibilityValue", false)
                }
        }

        override fun a(): SerialDescriptor = descriptor

        override fun b(encoder: dc.d_2, `value`: DetailsDto) =
            encoder.c(descriptor).run {
                u(descriptor, 0, value.displayValue)
                u(descriptor, 1, value.accessibilityValue)
                b(descriptor)
            }

        /**
         * One string serializer per field, listed in index order.
         */
        override fun d(): Array<KSerializer<*>> = arrayOf(ec.H0_2.a, ec.H0_2.a)

        override fun c(decoder: dc.c_2): DetailsDto =
            decoder.c_6(descriptor).run {
                // Bit 0 marks displayValue, bit 1 marks accessibilityValue; both must be set,
                // giving 3.
                var bitMask = 0
                var displayValue: String? = null
                var accessibilityValue: String? = null
                var done = true
                // Ends on -1; any other index beyond 1 throws UnknownFieldException.
                while (done) {
                    when (val index = K(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            displayValue = l0(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            accessibilityValue = l0(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                b(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) C.b_2.g(bitMask, 3, descriptor)
                // Safe to assert non-null since the mask check has passed.
                DetailsDto(displayValue!!, accessibilityValue!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<DetailsDto> = Serializer
    }

    /**
     * Builds an instance with both strings empty, without going through the decoder.
     */
    constructor() : this("", "")
}
