package app.home.page

import no.renrolor.tv.feature.pages.plug.PagePlug
import no.renrolor.tv.feature.pages.viewmodel.PageViewModelPortable

/**
 * Forwards each plug shown to the view model's impression logging.
 */
class PlugImpressionFunction(
    private val vm: PageViewModelPortable
) : (PagePlug) -> Unit {
    override fun invoke(plug: PagePlug) {
        vm.logImpression(plug)
    }
}
