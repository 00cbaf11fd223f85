/*
 * Given a SelrilixComposeColors palette, returns its medium color; any other argument fails the
 * cast.
 */
package app.player.ui

import app.theme.SelrilixComposeColors

object BackgroundColorLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val palette = p1 as SelrilixComposeColors
        return palette.medium
    }
}
