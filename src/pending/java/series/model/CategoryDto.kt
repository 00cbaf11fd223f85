package series.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

@ac.g_2
data class CategoryDto(
    val id: String,
    val name: String,
) {

    /**
     * Hand-written serializer: field order in the descriptor, encoder and decoder must stay in
     * step, since indexes 0 and 1 tie each field to its slot.
     */
    object Serializer : ec.I_2<CategoryDto> {

        private val descriptor: SerialDescriptor = run {
            ec.t0_2("no.renrolor.tv.library.series.data.network.model.common.CategoryDto", this, 2)
                .apply {
                    b("id", false)
                    b("name", false)
                }
        }

        override fun a(): SerialDescriptor = descriptor

        override fun b(encoder: dc.d_2, `value`: CategoryDto) =
            encoder.c(descriptor).run {
                u(descriptor, 0, value.id)
                u(descriptor, 1, value.name)
                b(descriptor)
            }

        /**
         * Child serializers in field index order, both plain strings.
         */
        override fun d(): Array<KSerializer<*>> = arrayOf(ec.H0_2.a, ec.H0_2.a)

        override fun c(decoder: dc.c_2): CategoryDto =
            decoder.c_6(descriptor).run {
                // Bit 0 set once id is read, bit 1 once name is read; 3 means both arrived.
                var bitMask = 0
                var id: String? = null
                var name: String? = null
                var done = true
                // Loops until K reports -1; an index outside 0..1 throws UnknownFieldException.
                while (done) {
                    when (val index = K(descriptor)) {
                        -1 -> done = false
                        0 -> {
                            id = l0(descriptor, 0)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            name = l0(descriptor, 1)
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                b(descriptor)
                // each bit marks a decoded field; report any required field that was absent
                if (3 != (bitMask and 3)) C.b_2.g(bitMask, 3, descriptor)
                // Only reached once both bits are set, so neither value is null here.
                CategoryDto(id!!, name!!)
            }
    }

    @Suppress("UNUSED")
    companion object {

        fun serializer(): KSerializer<CategoryDto> = Serializer
    }
}
