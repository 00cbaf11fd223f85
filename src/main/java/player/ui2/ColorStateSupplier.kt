/*
 * Wraps a color State as a function returning its current value at each call.
 */
package player.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color as ColorValue

class ColorStateSupplier(val colorState: State<ColorValue>) : () -> ColorValue {
    override fun invoke(): ColorValue = colorState.value
}
