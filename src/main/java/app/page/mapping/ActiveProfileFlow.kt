/*
 * A cold flow of active profiles read from a session StateFlow; like that StateFlow, a collection
 * never completes on its own.
 */
package app.page.mapping

import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ActiveProfileFlow(private val upstream: StateFlow<SessionState?>) : Flow<ActiveProfile?> {
    override suspend fun collect(collector: FlowCollector<ActiveProfile?>) {
        upstream.collect(ActiveProfileCollector(collector))
    }
}
