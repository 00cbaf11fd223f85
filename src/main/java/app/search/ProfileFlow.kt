/*
 * Turns a StateFlow of session state into a flow of the active profile. Each collect subscribes to
 * the upstream through ProfileMapCollector, which maps every session, or null, to its active
 * profile and re-emits it downstream.
 */
package app.search

import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import app.profile.data.activeProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProfileFlow(
    private val upstream: StateFlow<SessionState?>
) : Flow<ActiveProfile?> {

    override suspend fun collect(collector: FlowCollector<ActiveProfile?>) {
        upstream.collect(ProfileMapCollector(collector))
    }

    class ProfileMapCollector(
        private val collector: FlowCollector<ActiveProfile?>
    ) : FlowCollector<SessionState?> {

        override suspend fun emit(sessionState: SessionState?) {
            val profile = sessionState?.activeProfile
            collector.emit(profile)
        }
    }
}
