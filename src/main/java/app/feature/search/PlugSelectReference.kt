package app.feature.search

import androidx.lifecycle.viewModelScope
import app.search.SearchViewModelPortable
import kotlinx.coroutines.launch
import search.model.RecentSearchPlug

/**
 * Function1<RecentSearchPlug, Unit> that launches the deletion of a recent plug.
 */
internal class PlugSelectReference(
    private val receiver: SearchViewModelPortable,
) : Function1<RecentSearchPlug, Unit> {

    override fun invoke(plug: RecentSearchPlug) {
        // Deletion runs in the view model scope, so it is cancelled when the view model is
        // cleared.
        receiver.viewModelScope.launch {
            receiver.deleteRecentSearch(plug)
        }
    }
}
