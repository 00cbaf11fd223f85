package app.epg.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.LinkFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import epg.channelIdentifier
import selrilix.SelrilixService

/**
 * state is writable from fetchEpg and the exception handler; the UI reads stateFlow.
 */
class ChildLivePageViewModel(val epgRepository: LinkFetcher) : ViewModel() {
    /**
     * Starts in Loading until a fetch or failure replaces it.
     */
    val state: MutableStateFlow<ChildEpgState> = MutableStateFlow<ChildEpgState>(ChildEpgState.Loading)
    val stateFlow: StateFlow<ChildEpgState> = this.state.asStateFlow()

    /**
     * The phone's channels page on each resume: reloads the children's channel schedule (a failure
     * gives ErrorOrEmpty) and gives the app that channel's colours, as StartSuperChannel does on TV
     * beside its tab menu.
     */
    fun onResume(selrilixService: SelrilixService) {
        viewModelScope.launch(ChildLiveExceptionHandler(this)) { fetchEpg() }
        selrilixService.setSelrilixBasedOnContent(channelIdentifier("nrksuper"), false)
    }
}
