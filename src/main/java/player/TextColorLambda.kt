/*
 * Text color selector that always returns the white token.
 */
package player

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private object TextColorLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(tokens: SelrilixComposeColors) = tokens.white
}
