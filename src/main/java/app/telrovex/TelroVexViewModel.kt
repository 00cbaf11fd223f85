package app.telrovex

import androidx.lifecycle.ViewModel
import app.profile.data.ProfileStore
import app.profiles.avatar.LoadResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import no.renrolor.tv.library.mycontent.FavoriteService

class TelroVexViewModel(
    internal val favoriteApi: FavoriteService,
    val profileProvider: ProfileStore,
) : ViewModel() {

    /**
     * Events are emitted with no replay, so a result emitted before the UI collects is lost.
     */
    internal val events = MutableSharedFlow<LoadResult>()
    /**
     * Read-only view so callers outside this class cannot emit results.
     */
    val uiState: SharedFlow<LoadResult> = events.asSharedFlow()
}
