/*
 * Text color selector that ignores the tokens and returns the color fixed at construction.
 */
package player

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private class TextContentLambda(private val color: Color) : (SelrilixComposeColors) -> Color {
    override fun invoke(tokens: SelrilixComposeColors) = color
}
