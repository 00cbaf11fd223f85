package app.restart

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

// Uses a translucent highlight color while the tracked interaction state is active.
internal class RestartButtonColor(
    private val defaultColor: Color,
    private val highlightState: State<Boolean>,
) : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixPrimaryButton: SelrilixComposeColors): Color {
        // The palette argument is ignored, so the result depends only on the tracked state and the
        // default color.
        if (highlightState.value) {
            return Color(0x7723E2A3)
        }
        return defaultColor
    }
}
