package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors
import app.theme.primary

class ColorSupplier(
    private val colorSource: State<Any>,
    private val kind: Int
) : () -> Color {
    /**
     * kind 0 expects a SelrilixComposeColors state and returns its primary color. Any other kind
     * expects a Color. A mismatch throws ClassCastException.
     */
    override fun invoke(): Color = when (kind) {
        0 -> {
            val config = colorSource.value as SelrilixComposeColors
            config.primary
        }
        else -> {
            val source = colorSource.value as Color
            source
        }
    }
}
