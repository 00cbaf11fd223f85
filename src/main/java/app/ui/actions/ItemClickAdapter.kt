package app.ui.actions

import app.epg.ui.SuperEpgEntry
import app.common.NavigationModel

/**
 * ItemClickAdapter navigation adapter converting a domain [SuperEpgEntry] into
 * a UI [NavigationModel].
 *
 */
class ItemClickAdapter(private val onItemClick: (NavigationModel) -> Unit) :
    Function1<SuperEpgEntry, Unit> {

    /**
     * Forwards the entry's own navigation model unchanged.
     */
    override fun invoke(item: SuperEpgEntry) {
        onItemClick.invoke(item.navigationModel)
    }
}
