/*
 * Returns the dark color of a SelrilixComposeColors value; the shared INSTANCE lets callers reuse
 * one function object.
 */
package app.plug.ui

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class ColorBackgroundFunction1 : Function1<SelrilixComposeColors, Color> {

    override fun invoke(p: SelrilixComposeColors): Color {
        return p.dark
    }

    companion object {
        @JvmField
        val INSTANCE = ColorBackgroundFunction1()
    }
}
