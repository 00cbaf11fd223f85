/*
 * Function object that hands each SelrilixRequest it receives to the fragment's updateSelrilix.
 */
package app.pages.navigation

import app.ui.modifiers.SelrilixRequest

class SelrilixUpdateReference(
    private val receiver: PageFragment
) : (SelrilixRequest) -> Unit {
    override fun invoke(p1: SelrilixRequest) {
        receiver.updateSelrilix(p1)
    }
}
