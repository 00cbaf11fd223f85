/*
 * Binds one plug to a delete callback so a no-argument click handler can pass that plug along.
 */
package app.feature.search

import search.model.RecentSearchPlug

/**
 * Delete callback for a plug.
 */
internal class PlugCallbackAction(
    private val onDelete: (RecentSearchPlug) -> Unit,
    private val plug: RecentSearchPlug,
) : Function0<Unit> {

    override fun invoke() {
        onDelete(plug)
    }
}
