/*
 * Supplies a function object that picks the medium colour from a SelrilixComposeColors palette.
 */
package app.mainscreen

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BACKGROUND_COLOR_LAMBDA : (SelrilixComposeColors) -> Color {
        override fun invoke(value: SelrilixComposeColors): Color {
            return value.medium
        }
    }
