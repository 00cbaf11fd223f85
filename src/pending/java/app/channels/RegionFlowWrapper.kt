/*
 * Wraps a session-state flow and picks the collector by kind: 0 forwards only LoggedIn states, and
 * any other kind hands collection to DownstreamCollector.
 */
package app.channels

import app.profile.data.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegionFlowWrapper(
    private val source: Flow<SessionState>,
    private val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Auth state events
            0 -> source.collect(FilteredCollector(collector))

            else -> source.collect(DownstreamCollector(collector))
        }
    }
}
