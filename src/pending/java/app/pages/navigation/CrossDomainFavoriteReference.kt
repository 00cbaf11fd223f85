package app.pages.navigation

import app.pages.PageViewModel
import app.pages.section.CardsSection

/**
 * Forwards a manual cross-domain favorite choice for a cards section to the view model.
 */
class CrossDomainFavoriteReference(
    private val receiver: PageViewModel
) : (CardsSection.CrossDomainPlug.Value) -> Unit {
    override fun invoke(p1: CardsSection.CrossDomainPlug.Value) {
        receiver.setManualCrossDomainFavorite(p1)
    }
}
