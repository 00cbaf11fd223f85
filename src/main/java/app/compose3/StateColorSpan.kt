package app.compose3

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import app.theme.SelrilixComposeColors

/**
 * A [ColorProducer] for plain string text that picks its color from the current [SelrilixComposeColors] state.
 */
class StateColorSpan(val colorOf: (SelrilixComposeColors) -> Color, val state: State<SelrilixComposeColors>) : ColorProducer {
    /**
     * Reads state.value on every call, so a scheme change updates the color without a new span
     * object.
     */
    override fun invoke(): Color = colorOf(state.value)
}
