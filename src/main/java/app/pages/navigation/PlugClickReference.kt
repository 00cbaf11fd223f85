/*
 * Callable for sectioned pages that routes every clicked element to PageFragment.handlePlug with
 * its fragment.
 */
package app.pages.navigation

import app.plug.Navigable as PageClickableElement

class PlugClickReference(
    private val receiver: PageFragment
) : (PageClickableElement) -> Unit {
    override fun invoke(p1: PageClickableElement) {
        PageFragment.handlePlug(receiver, p1)
    }
}
