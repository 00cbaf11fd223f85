/*
 * Adapts the session StateFlow into a flow of the active profile. It maps each session state to
 * its activeProfile, or to null when the state itself is null.
 */
package analytics

import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import app.profile.data.activeProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class UserIdFlowMapper(private val flow: StateFlow<SessionState?>) : Flow<ActiveProfile?> {

    override suspend fun collect(collector: FlowCollector<ActiveProfile?>) {
        // A StateFlow never completes, so this collect ends only when the collecting coroutine is
        // cancelled.
        flow.collect(UserIdCollector(collector))
    }

    private class UserIdCollector(private val collector: FlowCollector<ActiveProfile?>) : FlowCollector<SessionState?> {

        override suspend fun emit(value: SessionState?) {
            collector.emit(value?.activeProfile)
        }
    }
}
