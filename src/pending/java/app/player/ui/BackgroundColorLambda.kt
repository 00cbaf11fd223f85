package app.player.ui

import selrilix.SelrilixPalette

/**
 * This holds no state, so one shared object serves every caller.
 */
object BackgroundColorLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val palette = p1 as SelrilixPalette
        return palette.background
    }
}
