package player.ui2

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color as ColorValue

class BackgroundColorLambda(
    val visibleState: MutableState<Boolean>,
    val enabledState: State<Boolean>,
    val colorState: State<ColorValue>
) : (SelrilixComposeColors) -> ColorValue {

    // Hidden: transparent; shown and enabled: the supplied color; shown otherwise: the theme's color.
    override fun invoke(colors: SelrilixComposeColors): ColorValue {
        // Visibility is checked first, so a hidden sheet stays transparent even when enabled.
        return if (visibleState.value)
            // Disabled but visible falls back to the theme's medium color, not the supplied one.
            if (enabledState.value) colorState.value else colors.medium
        else ColorValue.Transparent
    }
}
