/*
 * Function object that hands each card it receives to the page view model's manual cross-domain
 * favorite setter.
 */
package app.pages.navigation

import app.pages.PageViewModel
import app.section.CardsSection

class CrossDomainFavoriteReference(
    private val receiver: PageViewModel<*>
) : (CardsSection.Item.Card) -> Unit {
    override fun invoke(p1: CardsSection.Item.Card) {
        receiver.setManualCrossDomainFavorite(p1)
    }
}
