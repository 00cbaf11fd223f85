/*
 * Returns the medium color of a SelrilixComposeColors argument; any other argument type throws
 * ClassCastException.
 */
package app.theme.colors

import app.theme.SelrilixComposeColors

object SelrilixBackgroundMapper : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return (arg as SelrilixComposeColors).medium
    }
}
