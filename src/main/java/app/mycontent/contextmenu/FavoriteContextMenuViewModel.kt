/*
 * Exposes the repository to the favorite actions in this package and carries their results to the
 * UI as one-shot events; the action coroutines send into events and the UI collects eventFlow.
 */
package app.mycontent.contextmenu

import androidx.lifecycle.ViewModel
import app.favorites.FavoriteContextMenuRepository
import epg.ContextMenuModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class FavoriteContextMenuViewModel internal constructor(internal val repository: FavoriteContextMenuRepository) : ViewModel() {

    /**
     * A rendezvous channel: send suspends until a collector of eventFlow takes the event, and each
     * event reaches only one collector.
     */
    val events: Channel<FavoriteResult> = Channel()
    val eventFlow = events.receiveAsFlow()

    /**
     * Deletes the item if it was a favourite, otherwise adds it.
     */
    fun onFavoriteClicked(contextMenu: ContextMenuModel, wasFavorite: Boolean) {
        if (wasFavorite) deleteFavorite(contextMenu) else addFavorite(contextMenu)
    }
}
