/*
 * Mode 0 writes a Boolean into the shared state; other modes read that state as a horizontal
 * offset.
 */
package app.navigation.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class StateSetLambda(private val state: MutableState<Any>, private val mode: Int) : (Any) -> Any {
    override fun invoke(arg: Any): Any = when (mode) {
        0 -> { state.value = arg as Boolean; Unit }
        else -> {
            // State must hold a Number here; 12.7 gives x 12, as toInt truncates toward zero.
            arg as Density
            // Horizontal offset taken from the state, no vertical offset
            IntOffset(
                ((state.value as Number).toFloat()).toInt(),
                0,
            )
        }
    }
}
