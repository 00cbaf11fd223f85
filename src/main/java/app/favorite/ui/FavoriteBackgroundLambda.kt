/*
 * Picks the dark color from a color scheme; FavoriteItem draws it as its background.
 */
package app.favorite.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

@Suppress("FunctionName")
internal object FavoriteBackgroundLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.dark
    }
}
