/*
 * Takes a SelrilixComposeColors and returns its dark color; any other argument throws
 * ClassCastException.
 */
package app.listpref

import app.theme.SelrilixComposeColors

object BackgroundLambda : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val main = p1 as SelrilixComposeColors
        return main.dark
    }
}
