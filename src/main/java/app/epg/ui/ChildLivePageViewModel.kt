package app.epg.ui

import androidx.lifecycle.ViewModel
import app.common.LinkFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * state is writable from fetchEpg and the exception handler; the UI reads stateFlow.
 */
class ChildLivePageViewModel(val epgRepository: LinkFetcher) : ViewModel() {
    /**
     * Starts in Loading until a fetch or failure replaces it.
     */
    val state: MutableStateFlow<ChildEpgState> = MutableStateFlow<ChildEpgState>(ChildEpgState.Loading)
    val stateFlow: StateFlow<ChildEpgState> = this.state.asStateFlow()
}
