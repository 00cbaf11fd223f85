/*
 * Exposes a Compose State color as a lambda that reads the state on every call.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.runtime.State as ComposeLocalProvider

class ColorSupplier2(
    private val state: ComposeLocalProvider<ColorValue>
) : () -> ColorValue {
    override fun invoke(): ColorValue = ColorValue(
        state.value.value,
    )
}
