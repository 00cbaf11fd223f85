/*
 * Collector that maps each incoming session state to its active profile, emitting null when the
 * session is null, and forwards the result downstream.
 */
package app.search

import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import app.profile.data.activeProfile
import kotlinx.coroutines.flow.FlowCollector

class ProfileMapFlow(
    private val collector: FlowCollector<ActiveProfile?>
) : FlowCollector<SessionState?> {

    override suspend fun emit(sessionState: SessionState?) {
        val profile = sessionState?.activeProfile
        collector.emit(profile)
    }
}
