/*
 * Holds the guide repository, the resources and the state flow that FetchEpg and EpgErrorHandler
 * write. uiState is a read-only view of that flow, and fetchJob lets ChannelEffect cancel a
 * running load.
 */
package epg.tv

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.common.LinkFetcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EpgViewModel(
    val epgRepository: LinkFetcher,
    val resources: Resources
) : ViewModel() {
    val state = MutableStateFlow<EpgState>(EpgState.Loading)
    internal val uiState: StateFlow<EpgState> = state.asStateFlow()
    internal var fetchJob: Job? = null
}
