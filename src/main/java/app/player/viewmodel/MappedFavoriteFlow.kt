package app.player.viewmodel

import kotlinx.coroutines.flow.SharedFlow
import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import app.profile.data.activeProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFavoriteFlow(private val upstream: SharedFlow<SessionState>) : Flow<ActiveProfile?> {

    /**
     * Maps each SessionState to its active profile one-for-one; repeated equal profiles are
     * emitted again, not deduplicated.
     */
    class MappedFavoriteCollector(private val downstream: FlowCollector<ActiveProfile?>) : FlowCollector<SessionState> {
        override suspend fun emit(value: SessionState) {
            downstream.emit(value.activeProfile)
        }
    }

    override suspend fun collect(collector: FlowCollector<ActiveProfile?>) {
        upstream.collect(MappedFavoriteCollector(collector))
    }
}
