/*
 * A singleton color selector that returns the receiver's own disabledOnDark color from whatever
 * SelrilixComposeColors it is given.
 */
package app.search2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object BackgroundModifier : (SelrilixComposeColors) -> Color {
        override fun invoke(`$this$selrilixBackground`: SelrilixComposeColors): Color {
            return `$this$selrilixBackground`.disabledOnDark
        }
    }
