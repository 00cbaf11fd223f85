package app.net.settings

import com.google.android.gms.internal.measurement.T5_2
import com.google.android.gms.internal.measurement.U5_2
import com.google.android.gms.internal.measurement.l5_2
import app.measurement.FragmentSource

/**
 * kind chooses the measurement value. 3 and 4 have their own branches, and every other value takes
 * the last one.
 */
class LongMath(val kind: Int) : FragmentSource {
    override fun get(): Any? {
        return when (kind) {
            3 -> (T5_2.x.w.w as U5_2).a()
            4 -> l5_2.x.get().f0()
            else -> l5_2.x.get().e0()
        }
    }

    companion object {
        /** Packs two `int`s into a `long`. */
        @JvmStatic
        fun packLongs(a: Int, b: Int): Long {
            // The mask stops a negative b from sign-extending over a. For example, packLongs(1,
            // -1) is 0x1FFFFFFFF.
            return (a.toLong() shl 32) or (b.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun requireNonNull(message: String, value: Any?) {
            if (value == null) throw NullPointerException(message)
        }

        /** Halves both ints of a packed pair, rounding toward negative infinity. */
        @JvmStatic
        fun swapHalves(packed: Long): Long {
            // The arithmetic shift halves the low int with its sign. For example, the pair (5, -3)
            // becomes (2, -2).
            val halvedLow = ((packed shl 32) shr 33) and 0xffffffffL
            // Halves the high int and moves it back up, leaving the low 32 bits zero.
            val halvedHigh = (packed shr 33) shl 32
            return halvedHigh or halvedLow
        }

        /**
         * Converts a packed pair of ints into a packed pair of floats.
         *
         * @param packed packed pair of ints
         * @return packed pair of floats
         */
        @JvmStatic
        fun toRawFloatBits(packed: Long): Long {
            // Each int is converted to a float by value, and then its raw bits are stored in its
            // half.
            return ((packed shr 32).toInt().toFloat().toRawBits()
                .toLong() shl 32) or ((packed and 0xffffffffL).toInt().toFloat().toRawBits()
                .toLong() and 0xffffffffL)
        }
    }
}
