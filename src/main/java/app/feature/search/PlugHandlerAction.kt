package app.feature.search

import search.model.RecentSearchPlug
import search.model.TitledItem

/**
 * Function0<Unit> click handler that passes the plug to the click callback.
 */
internal class PlugHandlerAction(
    private val onClick: (TitledItem) -> Unit,
    private val plug: RecentSearchPlug,
) : Function0<Unit> {

    override fun invoke() {
        // The plug is passed as a TitledItem, so click handling sees no delete-specific type.
        onClick(plug)
    }
}
