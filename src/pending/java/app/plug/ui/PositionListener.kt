/*
 * Acts on one state holder in three ways chosen by mode. Mode 0 stores a position computed from
 * coordinates, mode 1 returns the low 32 bits of packedSize(state) as an Int, and any other mode
 * returns StateDisposable(1, state).
 */
package app.plug.ui

import a0.k0_2
import app.common.packedSize
import app.effects.StateDisposable
import kotlin.jvm.functions.Function1

class PositionListener(
    val state: k0_2,
    val mode: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val coordinates = value as K0.s_2
            val squareSize = (coordinates.a() shr 32).toInt() / 2.0f
            val offset = coordinates.W(0L)
            // The same float bits fill both halves of the Long passed to t0.c_2.f with W(0L). For
            // example, an upper half of 200 from a() gives 100.0 in each half.
            val xPx = java.lang.Float.floatToRawIntBits(squareSize).toLong()
            val yPx = java.lang.Float.floatToRawIntBits(squareSize).toLong() and 0xFFFFFFFFL
            val blurOffset = t0.c_2.f(offset, yPx or (xPx shl 32))
            state.setValue(t0.c_2(blurOffset))
            Unit
        }
        1 -> {
            value as Int
            (packedSize(state) and 0xFFFFFFFFL).toInt()
        }
        else -> {
            value as a0.I_2
            StateDisposable(1, state)
        }
    }
}
