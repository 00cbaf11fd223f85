package app.ui.components

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors as SelrilixColors

/**
 * A single shared colour selector for selrilixBackground that always picks the medium tone.
 */
internal object BackgroundModifierLambda : (SelrilixColors) -> Color {
    override fun invoke(colors: SelrilixColors): Color {
        return colors.medium
    }
}
