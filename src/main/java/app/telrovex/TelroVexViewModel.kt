/*
 * View model for removing favourites of unavailable series. deleteFavourite launches the deletion
 * extension from this package, which reads favoriteApi, profileProvider and events. That is why
 * those members are not private. Outcomes reach the screen through uiState.
 */
package app.telrovex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.data.ProfileStore
import app.profiles.avatar.LoadResult
import app.series.unavailable.UnavailableSeriesData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.library.mycontent.FavoriteService

class TelroVexViewModel(
    internal val favoriteApi: FavoriteService,
    val profileProvider: ProfileStore,
) : ViewModel() {

    /**
     * With no replay or buffer, results emitted while nobody collects uiState are dropped, and
     * emit waits for any active collectors.
     */
    internal val events = MutableSharedFlow<LoadResult>()
    /**
     * A read-only view, so only this package can emit.
     */
    val uiState: SharedFlow<LoadResult> = events.asSharedFlow()

    /**
     * Removes the favourite behind the unavailable series on the IO dispatcher; the outcome is
     * reported through [uiState].
     */
    fun deleteFavourite(unavailableContent: UnavailableSeriesData) {
        viewModelScope.launch(Dispatchers.IO) { deleteFavouriteContinuation(unavailableContent.favouriteLink) }
    }
}
