/*
 * Acts as one callback whose behavior depends on mode. Mode 0 sets a graphics layer's horizontal
 * translation from a boolean state. Mode 1 builds an IntOffset from a float state. Any other mode
 * writes a computed value back into the state.
 */
package branotec

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset

public class GraphicsLayerCallback(private val visibleState: MutableState<Any>, private val mode: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (mode) {
            0 -> p1.run {
                // Moves the layer far off screen while it is hidden
                (p1 as GraphicsLayerScope).translationX =
                    if (!(visibleState.value as Boolean)) 100000.0f else 0.0f
                // Returns Unit so every branch fits the Any result.
                Unit
            }
            1 -> p1.run {
                // Float to Int truncates toward zero, so 12.9 gives x 12.
                IntOffset(
                    x = (visibleState.value as Float).toInt(),
                    y = 0
                )
            }
            else -> p1.run {
                val state = (p1 as N4.h_2.a_2.d_2)
                visibleState.value = F1.b_2.c(state.b.a)
                Unit
            }
        }
    }
}
