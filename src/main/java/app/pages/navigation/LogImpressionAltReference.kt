/*
 * Function object that passes each plug impression it receives to the page view model's
 * onPlugImpression handler.
 */
package app.pages.navigation

import app.plug.SnowplowPlug as PagePlug
import app.pages.PageViewModel

class LogImpressionAltReference(
    private val receiver: PageViewModel<*>
) : (PagePlug) -> Unit {
    override fun invoke(p1: PagePlug) {
        receiver.onPlugImpression(p1)
    }
}
