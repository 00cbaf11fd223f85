/*
 * Supplies the function object that picks the medium colour for content backgrounds from the
 * palette.
 */
package app.mainscreen

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object CONTENT_BACKGROUND_COLOR_LAMBDA : (SelrilixComposeColors) -> Color {
        override fun invoke(value: SelrilixComposeColors): Color {
            return value.medium
        }
    }
