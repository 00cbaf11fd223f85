/*
 * Mutable holder for a nullable ChromecastDisconnectAction, starting as null.
 */
package app.state

import player.ui2.ChromecastDisconnectAction

class SeriesStateHolder {
    @JvmField
    var state: ChromecastDisconnectAction? = null
}
