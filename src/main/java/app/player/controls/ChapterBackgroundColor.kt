/*
 * Picks the dark color from a theme color set, as a reusable function object.
 */
package app.player.controls

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object ChapterBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(it: SelrilixComposeColors): Color = it.dark
}
