package app.plug.ui

import androidx.compose.runtime.MutableState
import app.common.packedSize
import app.effects.StateDisposable
import kotlin.jvm.functions.Function1
import androidx.compose.runtime.DisposableEffectScope

class PositionListener(
    val state: MutableState,
    val mode: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val coordinates = value as androidx.compose.ui.layout.LayoutCoordinates
            // The packed size keeps the width in the high 32 bits; half of it is used as both x
            // and y, so the stored offset is the square's center.
            val squareSize = (coordinates.size.packedValue shr 32).toInt() / 2.0f
            val offset = coordinates.localToRoot(androidx.compose.ui.geometry.Offset(0L)).packedValue
            val xPx = java.lang.Float.floatToRawIntBits(squareSize).toLong()
            val yPx = java.lang.Float.floatToRawIntBits(squareSize).toLong() and 0xFFFFFFFFL
            // The packed pair puts x in the high word and y in the low word; the center is added
            // to the root position read by localToRoot(Offset(0L)).
            val blurOffset = androidx.compose.ui.geometry.Offset(offset) + androidx.compose.ui.geometry.Offset(yPx or (xPx shl 32))
            state.setValue(blurOffset)
            Unit
        }
        1 -> {
            value as Int
            (packedSize(state) and 0xFFFFFFFFL).toInt()
        }
        else -> {
            value as DisposableEffectScope
            // Any other mode returns a disposable tied to state.
            StateDisposable(1, state)
        }
    }
}
