/*
 * Maps a SelrilixComposeColors palette to its white colour; the one shared instance holds no
 * state.
 */
package app.velvibex

import app.theme.SelrilixComposeColors

class ColorfulTextMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val colorful = p1 as SelrilixComposeColors
        return colorful.white
    }

    companion object {
        @JvmField
        val instance = ColorfulTextMapper()
    }
}
