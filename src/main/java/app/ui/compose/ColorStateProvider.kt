/*
 * Adapts a Compose State holding a color into a no-argument function that reads the current value
 * on each call.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class ColorStateProvider(
    private val colorState: State<Color>
) : Function0<Color> {
    override fun invoke(): Color {
        return colorState.value
    }
}
