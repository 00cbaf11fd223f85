package app.mycontent.contextmenu

import androidx.lifecycle.ViewModel
import app.favorites.FavoriteContextMenuRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class FavoriteContextMenuViewModel(val repository: FavoriteContextMenuRepository) : ViewModel() {

    /**
     * Rendezvous channel: send suspends until the collector of eventFlow takes the result, and
     * each result goes to only one collector.
     */
    val events: Channel<FavoriteResult> = Channel()
    val eventFlow = events.receiveAsFlow()
}
