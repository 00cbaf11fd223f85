package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

@ac.g_2
data class ContributorDto2(
    val name: String,
    val role: String,
) {

    /**
     * Field indexes 0 for name and 1 for role must match across descriptor, encoder and decoder.
     */
    object Serializer : ec.I_2<ContributorDto2> {

        private val descriptor: SerialDescriptor = run {
            // The serial name says ContributorDto, not ContributorDto2, so encoded data keeps the
            // shorter name.
            ec.t0_2("no.renrolor.tv.library.series.data.network.model.common.ContributorDto", this, 2)
                .apply {
                    b("name", false)
                    b("role", false)
                }
        }

        override fun a(): SerialDescriptor = descriptor

        override fun b(encoder: dc.d_2, `value`: ContributorDto2) =
            encoder.c(descriptor).run {
                u(descriptor, 0, value.name)
                u(descriptor, 1, value.role)
                b(descriptor)
            }

        override fun d(): Array<KSerializer<*>> = arrayOf(ec.H0_2.a, ec.H0_2.a)

        override fun c(decoder: dc.c_2): ContributorDto2 =
            decoder.c_6(descriptor).run {
                // Bit 0 marks name, bit 1 marks role; a missing field leaves its bit clear and is
                // reported below.
                var bitMask = 0
                var name: String? = null
                var role: String? = null
                var done = true
                while (done) {
                    when (val index = K(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            name = l0(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            role = l0(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                b(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) C.b_2.g(bitMask, 3, descriptor)
                // Both bits were checked above, so the non-null assertions hold.
                ContributorDto2(name!!, role!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<ContributorDto2> = Serializer
    }

    /**
     * Printed as ContributorDto to match the serial name rather than the class name.
     */
    override fun toString(): String = "ContributorDto(name=$name, role=$role)"
}
