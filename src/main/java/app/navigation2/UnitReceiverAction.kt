/*
 * Empty singleton callback that accepts a NavigationResult and ignores it.
 */
package app.navigation2

import app.recentsearch.NavigationResult

public object UnitReceiverAction : Function1<NavigationResult, Unit> {
    override fun invoke(p1: NavigationResult) {
    }
}
