/*
 * Wraps a page view model as a function that forwards each plug impression to onPlugImpression.
 */
package app.home.page

import app.plug.SnowplowPlug as PagePlug
import app.pages.PageViewModel

class LogImpressionFunction(
    private val vm: PageViewModel<*>
) : (PagePlug) -> Unit {
    override fun invoke(plug: PagePlug) {
        vm.onPlugImpression(plug)
    }
}
