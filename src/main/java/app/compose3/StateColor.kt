package app.compose3

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import app.theme.SelrilixComposeColors

/**
 * A [ColorProducer] that picks its color from the current [SelrilixComposeColors] state.
 */
class StateColor(val colorOf: (SelrilixComposeColors) -> Color, val state: State<SelrilixComposeColors>) : ColorProducer {
    /**
     * Reads state.value on every call, so the color follows scheme changes without rebuilding the
     * text style.
     */
    override fun invoke(): Color = colorOf(state.value)
}
