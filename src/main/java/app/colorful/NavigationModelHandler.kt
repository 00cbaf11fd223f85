/*
 * Handles a navigation request from the channel list. When a channel identifier is present, it
 * first sets the selection through SelrilixService, passing false as the second argument. It then
 * converts the navigation model and navigates with no options.
 */
package app.colorful

import app.common.NavigationModel
import androidx.navigation.NavOptions as NavBackStackArgs
import selrilix.SelrilixService
import epg.SelrilixIdentifier
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

internal class NavigationModelHandler(
    private val selectionHandler: SelrilixService,
    private val onNavigate: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
) : (NavigationModel, SelrilixIdentifier?) -> Unit {
    override fun invoke(navigationModel: NavigationModel, channel: SelrilixIdentifier?) {
        channel?.let { selectionHandler.setSelrilixBasedOnContent(it, false) }
        val target = navigationModel.createNavigationModel()
        // createNavigationModel may return null, and then nothing is navigated, although a given
        // channel has already been selected.
        if (target != null) {
            onNavigate(target, null)
        }
    }
}
