/*
 * Maps a colour palette to a solid colour value taken from its rowVerticalDivider30 entry, through
 * one shared instance.
 */
package app.plug.ui

import app.theme.SelrilixComposeColors
import app.value.ColorValue

private class ColorMapper : (SelrilixComposeColors) -> ColorValue {

    companion object {
        val instance = ColorMapper()
    }

    override fun invoke(value: SelrilixComposeColors): ColorValue {
        return ColorValue.Solid(value.rowVerticalDivider30)
    }
}
